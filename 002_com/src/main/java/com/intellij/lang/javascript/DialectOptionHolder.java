// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class DialectOptionHolder {
  public static DialectOptionHolder ofFile(PsiFile p0) { return null; }
}
