// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.PsiEquivalenceUtil: only what this project calls, see stubs/README.md. */
public class PsiEquivalenceUtil {
  public static boolean areElementsEquivalent(PsiElement p0, PsiElement p1) { return false; }
}
