// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceExpressionImpl implements JSElement {
  public JSReferenceExpressionImpl() {}
  public JSReferenceExpressionImpl(ASTNode p0) {}
  public static <R> R bindToElement(JSReferenceExpression p0, String p1, PsiNamedElement p2, boolean p3) { return null; }
}
