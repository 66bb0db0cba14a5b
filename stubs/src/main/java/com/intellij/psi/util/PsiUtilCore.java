// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.util.PsiUtilCore: only what this project calls, see stubs/README.md. */
public class PsiUtilCore {
  public static final PsiElement NULL_PSI_ELEMENT = null;
}
