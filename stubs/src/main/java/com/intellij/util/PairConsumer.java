// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.util.PairConsumer: only what this project calls, see stubs/README.md. */
public class PairConsumer<T0, T1> {
  public void consume(T0 p0, PairConsumer<String, PsiElement> p1) { }
}
