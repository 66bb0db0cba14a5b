// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.index;

import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class JSItemPresentation {
  public static String getFileName(PsiFile p0) { return null; }
}
