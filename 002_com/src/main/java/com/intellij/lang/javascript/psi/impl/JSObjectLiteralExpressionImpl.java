/*
 * An object literal such as `{a: 1, get b() {}}`, whose properties are its JSProperty children. A
 * JSElementVisitor is sent to visitJSObjectLiteralExpression.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSObjectLiteralExpressionImpl extends JSExpressionImpl implements JSObjectLiteralExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSObjectLiteralExpression(this);
    else super.accept(visitor);
  }

  public JSObjectLiteralExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSProperty[] getProperties() {
    // Direct children only, in source order. `{}` gives an empty array.
    return findChildrenByClass(com.intellij.lang.javascript.psi.JSProperty.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSProperty getFirstProperty() {
    // The first property in source order, or null for `{}`.
    return findChildByClass(com.intellij.lang.javascript.psi.JSProperty.class);
  }
}
