// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.psi.PsiComment;

/** Written from its callers in this project: only the members that they use. */
public class ChangeJSDocTypeFix {
  public ChangeJSDocTypeFix() {}
  public ChangeJSDocTypeFix(Object p0, PsiComment p1, Object p2) {}
}
