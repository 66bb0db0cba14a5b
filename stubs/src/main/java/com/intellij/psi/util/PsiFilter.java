// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiFilter: only what this project calls, see stubs/README.md. */
public class PsiFilter<T> {
  public boolean areEquivalent(T p0, T p1) { return false; }
  public <R> R getName() { return null; }
  public boolean accept(T p0) { return false; }
  public <R> R getParent() { return null; }
}
