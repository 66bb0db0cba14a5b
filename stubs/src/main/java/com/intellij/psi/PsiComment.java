// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiComment: only what this project calls, see stubs/README.md. */
public interface PsiComment {
  default <R> R getContainingFile() { return null; }
  default <R> R getTokenType() { return null; }
}
