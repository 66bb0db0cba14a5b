package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiJavaCodeReferenceElement extends PsiElement {
  default String getQualifiedName() { return getText(); }
}
