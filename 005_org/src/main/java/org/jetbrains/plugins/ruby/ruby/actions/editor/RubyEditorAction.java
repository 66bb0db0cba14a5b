/*
 * Base for editor actions: subclasses supply the edit, an id and the file types, and this class
 * decides when the action is enabled and runs the edit. update and actionPerformed apply the same
 * check on editor, file and file type. The edit is passed to execute inside a command and a write
 * action.
 */
package org.jetbrains.plugins.ruby.ruby.actions.editor;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.actions.RubyEditorWrapper;

/**
 * An action that edits the text of the current editor (inserts a snippet, moves the caret, selects
 * part of it) through a {@link RubyEditorWrapper}; it runs as one command in a write action.
 */
public abstract class RubyEditorAction extends AnAction {
  /** Edits the text of the editor wrapper wraps; file is the file shown in it. */
  public abstract void execute(RubyEditorWrapper wrapper, PsiFile file);

  /** The id of the action, also the name of its command. */
  public abstract String getId();

  /** The names of the file types the action works in; null for any file. */
  @Nullable
  public abstract String[] getFileTypes();

  /** Enabled in an editor on a file of one of the action's file types. */
  @Override
  public void update(final AnActionEvent e) {
    final Editor editor = e.getData(PlatformDataKeys.EDITOR);
    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    // Only the enabled state is set; visibility is left as it is.
    e.getPresentation().setEnabled(editor != null && file != null && isAvailableIn(file));
  }

  @Override
  public void actionPerformed(final AnActionEvent e) {
    final Project project = e.getData(PlatformDataKeys.PROJECT);
    final Editor editor = e.getData(PlatformDataKeys.EDITOR);
    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    // Checked again here instead of relying on update, since execute needs both the editor and the
    // file.
    if (editor == null || file == null || !isAvailableIn(file)) {
      return;
    }
    // The write action runs inside the command, so the edit is undone as one step named by getId;
    // a null group id leaves it unmerged with other commands.
    CommandProcessor.getInstance().executeCommand(project, new Runnable() {
      public void run() {
        ApplicationManager.getApplication().runWriteAction(new Runnable() {
          public void run() {
            execute(new RubyEditorWrapper(editor), file);
          }
        });
      }
    }, getId(), null);
  }

  private boolean isAvailableIn(@NotNull final PsiFile file) {
    final String[] fileTypes = getFileTypes();
    // A null list allows every file, while an empty array allows none. Names are compared exactly,
    // case included, against the file type's getName.
    if (fileTypes == null) {
      return true;
    }
    final String fileTypeName = file.getFileType().getName();
    for (String fileType : fileTypes) {
      if (fileType.equals(fileTypeName)) {
        return true;
      }
    }
    return false;
  }
}
