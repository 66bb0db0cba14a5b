// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceExpression implements PsiElement, JSElement, JSExpression {
  public String getReferencedName() { return null; }
  public JSExpression getQualifier() { return null; }
  public PsiElement resolve() { return null; }
  public ResolveResult[] multiResolve(boolean p0) { return null; }
  public <R> R getReferenceNameElement() { return null; }
  public void bindToElement(Object p0) { }
}
