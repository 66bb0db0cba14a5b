// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.refactoring;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.refactoring.InlineHandler: only what this project calls, see stubs/README.md. */
public class InlineHandler {
  public static final Object Settings = null;
  public interface Inliner {
    Object Read = null;
    default void addRangeHighlighterForPsiElement(PsiElement p0) { }
  }
  public static class Settings {
  }
}
