package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiNamedElement: only what this project calls, see stubs/README.md. */
public interface PsiNamedElement extends PsiElement {
  default String getName() { return null; }
  default PsiElement setName(String name) throws com.intellij.util.IncorrectOperationException { throw new com.intellij.util.IncorrectOperationException(); }
}
