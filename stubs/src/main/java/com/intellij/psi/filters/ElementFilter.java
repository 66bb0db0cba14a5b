// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.filters;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.filters.ElementFilter: only what this project calls, see stubs/README.md. */
public interface ElementFilter {
  Object kCASE = null;
  /**
   * False here; both are abstract in IntelliJ.
   */
  default boolean isAcceptable(Object p0, PsiElement p1) { return false; }
  default boolean isClassAcceptable(Class p0) { return false; }
  default <R> R getParent() { return null; }
}
