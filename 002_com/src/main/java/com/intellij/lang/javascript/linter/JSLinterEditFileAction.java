/*
 * Intention that opens one given file in an editor. Its label is built from the file's name and it
 * always shows the same icon. It is offered wherever it is attached, runs outside a write action,
 * and is marked high priority, so it sorts above ordinary intentions.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.codeInsight.intention.HighPriorityAction;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.util.IncorrectOperationException;

import icons.JavaScriptLanguageIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class JSLinterEditFileAction implements IntentionAction, Iconable, HighPriorityAction {
  private final VirtualFile myVirtualFile;
  private final String myBaseFileName;

  public JSLinterEditFileAction(@NotNull VirtualFile virtualFile) {
    myVirtualFile = virtualFile;
    // The name is captured once, so the label keeps the name the file had when the action was
    // built.
    myBaseFileName = virtualFile.getName();
  }

  @Override
  public Icon getIcon(@IconFlags int flags) {
    // The icon is the same whatever flags are passed.
    return JavaScriptLanguageIcons.Linter.Jshint.Config.Jshint;
  }

  @NotNull
  @Override
  public String getText() {
    return "Edit " + myBaseFileName;
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return JSBundle.message("settings.javascript.linters.configurable.name");
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    // There is no check on the project, editor or file.
    return true;
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    FileEditorManager fileEditorManager = FileEditorManager.getInstance(project);
    // Passing true gives focus to the opened editor.
    fileEditorManager.openFile(myVirtualFile, true);
  }

  @Override
  public boolean startInWriteAction() {
    return false;
  }
}
