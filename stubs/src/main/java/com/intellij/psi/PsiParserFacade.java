// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.PsiParserFacade: only what this project calls, see stubs/README.md. */
public class PsiParserFacade {
  public static final Object SERVICE = null;
  public PsiComment createLineOrBlockCommentFromText(Language p0, String p1) { return null; }
}
