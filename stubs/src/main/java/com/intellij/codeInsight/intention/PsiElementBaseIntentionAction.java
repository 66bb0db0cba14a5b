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

  @Override
  public boolean startInWriteAction() {
    return true;
  }
}
