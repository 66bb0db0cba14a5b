package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.search.LocalSearchScope: only what this project calls, see stubs/README.md. */
public class LocalSearchScope extends SearchScope {
  public LocalSearchScope() {}
  /**
   * Ignores the element, which IntelliJ's scope keeps as its content.
   */
  public LocalSearchScope(PsiElement p0) {}
  /** Whether injected fragments in the scope are left out of searches; the stand-in never leaves them out. */
  public boolean isIgnoreInjectedPsi() { return false; }
}
