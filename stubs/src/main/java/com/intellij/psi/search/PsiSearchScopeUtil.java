// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.search.PsiSearchScopeUtil: only what this project calls, see stubs/README.md. */
public class PsiSearchScopeUtil {
  public static boolean isInScope(GlobalSearchScope p0, PsiElement p1) { return false; }
}
