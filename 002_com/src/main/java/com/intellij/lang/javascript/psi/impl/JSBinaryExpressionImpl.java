/*
 * Binary expression: operands are the first and second expression children, and the operator comes
 * from a shared helper; JavaScript visitors get a binary-specific callback.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSBinaryExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSBinaryExpressionImpl extends JSExpressionImpl implements JSBinaryExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSBinaryExpression(this);
    else super.accept(visitor);
  }

  public JSBinaryExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getLOperand() {
    // For a * b the left operand is a, the first expression child; operator tokens are not
    // expressions, so they don't shift the count.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 0);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getROperand() {
    // Index 1: b in that example.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 1);
  }

  @Override
  public com.intellij.psi.tree.IElementType getOperationSign() {
    return JSPsiImplUtils.operationSign(this);
  }
}
