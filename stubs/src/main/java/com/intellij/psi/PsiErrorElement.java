package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiErrorElement: a syntax error in the tree. */
public interface PsiErrorElement extends PsiElement {
  String getErrorDescription();
}
