package com.intellij.codeInsight.intention;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.codeInsight.intention.PsiElementBaseIntentionAction: an intention on the element at the caret. */
public abstract class PsiElementBaseIntentionAction implements IntentionAction {
  private String myText = "";

  public String getText() {
    return myText;
  }

  protected void setText(String text) {
    myText = text;
  }

  public abstract boolean isAvailable(Project project, Editor editor, PsiElement element);

  public abstract void invoke(Project project, Editor editor, PsiElement element) throws IncorrectOperationException;

  /** As the host asks it: for the element at the caret (none where the file or the caret has none). */
  @Override
  public boolean isAvailable(Project project, Editor editor, com.intellij.psi.PsiFile file) {
    PsiElement element = elementAtCaret(editor, file);
    return element != null && isAvailable(project, editor, element);
  }

  @Override
  public void invoke(Project project, Editor editor, com.intellij.psi.PsiFile file) throws IncorrectOperationException {
    PsiElement element = elementAtCaret(editor, file);
    if (element != null) invoke(project, editor, element);
  }

  private static PsiElement elementAtCaret(Editor editor, com.intellij.psi.PsiFile file) {
    return file == null || editor == null ? null : file.findElementAt(editor.getCaretModel().getOffset());
  }

  @Override
  public boolean startInWriteAction() {
    return true;
  }
}
