// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.search.TextOccurenceProcessor: only what this project calls, see stubs/README.md. */
public interface TextOccurenceProcessor {
  /**
   * The default false stops at once, where IntelliJ's method is abstract.
   */
  default boolean execute(PsiElement p0, int p1) { return false; }
}
