package com.intellij.psi;



/** Stand-in for com.intellij.psi.PsiNameIdentifierOwner: only what this project calls, see stubs/README.md. */
public interface PsiNameIdentifierOwner extends PsiNamedElement {
  default PsiElement getNameIdentifier() { return null; }
}
