package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.search.LocalSearchScope: only what this project calls, see stubs/README.md. */
public class LocalSearchScope extends SearchScope {
  public LocalSearchScope() {}
  public LocalSearchScope(PsiElement p0) {}
}
