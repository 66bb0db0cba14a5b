// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class CssSupportLoader {
  public static boolean isInFileThatSupportsCssResolve(PsiElement p0) { return false; }
}
