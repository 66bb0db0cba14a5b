package com.intellij.psi;

/** Stand-in for the host's Java PSI: only what this project calls, see stubs/README.md. */
public interface PsiReferenceList extends PsiElement {
  enum Role { THROWS_LIST, EXTENDS_LIST, IMPLEMENTS_LIST, EXTENDS_BOUNDS_LIST }
  Role getRole();
}
