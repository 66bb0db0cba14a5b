package com.intellij.psi;

/** Stand-in for com.intellij.psi.ResolveResult: one target of a reference, and whether it is a valid one. */
public interface ResolveResult {
  ResolveResult[] EMPTY_ARRAY = new ResolveResult[0];

  PsiElement getElement();

  boolean isValidResult();
}
