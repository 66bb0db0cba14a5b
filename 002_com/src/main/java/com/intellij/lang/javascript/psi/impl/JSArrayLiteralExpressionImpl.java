/*
 * Array literal expression: visitors get an array-literal callback, and its elements are its
 * expression children.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSArrayLiteralExpressionImpl extends JSExpressionImpl implements JSArrayLiteralExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // JavaScript visitors get visitJSArrayLiteralExpression; others fall back to the base visit.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSArrayLiteralExpression(this);
    else super.accept(visitor);
  }

  public JSArrayLiteralExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression[] getExpressions() {
    // Only expression children count, so [a, b] gives two, and brackets and commas are skipped.
    return findChildrenByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }
}
