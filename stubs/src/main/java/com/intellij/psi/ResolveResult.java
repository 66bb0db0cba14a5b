// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.ResolveResult: only what this project calls, see stubs/README.md. */
public class ResolveResult {
  public static final ResolveResult[] EMPTY_ARRAY = null;
  public PsiElement getElement() { return null; }
  public boolean isValidResult() { return false; }
}
