// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class ImplicitJSVariableImpl {
  public ImplicitJSVariableImpl() {}
  public ImplicitJSVariableImpl(String p0, Object p1, PsiElement p2) {}
  public <R> R getTypeString() { return null; }
}
