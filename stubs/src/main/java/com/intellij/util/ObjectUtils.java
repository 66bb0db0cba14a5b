// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.util.ObjectUtils: only what this project calls, see stubs/README.md. */
public class ObjectUtils {
  public static Object tryCast(PsiElement p0, Class p1) { return null; }
}
