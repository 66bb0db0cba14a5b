package com.intellij.codeInspection;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInspection.LocalQuickFixAndIntentionActionOnPsiElement: only what this project calls, see stubs/README.md. */
public class LocalQuickFixAndIntentionActionOnPsiElement {
  public LocalQuickFixAndIntentionActionOnPsiElement() {}
  public LocalQuickFixAndIntentionActionOnPsiElement(PsiElement p0) {}
  /**
   * Always null: the constructor drops its element.
   */
  public <R> R getStartElement() { return null; }
}
