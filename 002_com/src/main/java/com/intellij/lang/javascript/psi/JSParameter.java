// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSParameter extends JSVariable implements PsiElement {
  public static final JSParameter[] EMPTY_ARRAY = null;
  public boolean isOptional() { return false; }
  public boolean isRest() { return false; }
}
