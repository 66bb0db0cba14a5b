package com.intellij.codeInspection;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.codeInspection.SuppressIntentionAction: an action that suppresses an inspection at an element. */
public class SuppressIntentionAction implements IntentionAction {
  public boolean isAvailable(Project project, Editor editor, PsiElement element) {
    return false;
  }

  public void invoke(Project project, Editor editor, PsiElement element) throws IncorrectOperationException {
  }
}
