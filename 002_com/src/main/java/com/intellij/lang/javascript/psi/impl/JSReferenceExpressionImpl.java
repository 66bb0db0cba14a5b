package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.PsiElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.psi.PsiNamedElement;

/** Written from its callers in this project: only the members that they use. */
public class JSReferenceExpressionImpl extends JSExpressionImpl implements JSReferenceExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSReferenceExpression(this);
    else super.accept(visitor);
  }

  public JSReferenceExpressionImpl(ASTNode node) {
    super(node);
  }
  public static JSReferenceExpression bindToElement(JSReferenceExpression p0, String p1, PsiNamedElement p2, boolean p3) { return null; }
}
