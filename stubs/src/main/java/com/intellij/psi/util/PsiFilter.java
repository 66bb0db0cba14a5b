package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiFilter: only what this project calls, see stubs/README.md. */
public class PsiFilter<T> {
  private final Class<T> myClass;

  public PsiFilter(Class<T> filter) { myClass = filter; }

  public Class<T> getClassFilter() { return myClass; }
  public boolean areEquivalent(T e1, T e2) { return e1 == null ? e2 == null : e1.equals(e2); }
  public boolean accept(T element) { return true; }
}
