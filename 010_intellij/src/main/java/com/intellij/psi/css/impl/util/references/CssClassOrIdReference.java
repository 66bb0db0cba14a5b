// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class CssClassOrIdReference {
  public CssClassOrIdReference() {}
  public CssClassOrIdReference(PsiElement p0, boolean p1) {}
  protected boolean isId() { return false; }
  protected boolean hasExplicitIdMark() { return false; }
}
