// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSArgumentList implements JSElement, PsiElement {
  public JSExpression[] getArguments() { return null; }
  public boolean textContains(char p0) { return false; }
}
