// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSResolveResult {
  public JSResolveResult() {}
  public JSResolveResult(PsiElement p0, Object p1, Object p2) {}
  public <R> R getElement() { return null; }
  public <R> R getResolveProblemKey() { return null; }
}
