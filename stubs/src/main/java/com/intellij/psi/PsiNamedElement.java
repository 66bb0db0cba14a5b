// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiNamedElement: only what this project calls, see stubs/README.md. */
public interface PsiNamedElement extends PsiElement {
  default String getName() { return null; }
}
