/*
 * A postfix expression such as `i++`. Its operator comes from JSPsiImplUtils.operationSign and its
 * operand is the first expression child.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSPostfixExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSPostfixExpressionImpl extends JSExpressionImpl implements JSPostfixExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSPostfixExpression(this);
    else super.accept(visitor);
  }

  public JSPostfixExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.psi.tree.IElementType getOperationSign() {
    // In `i++` the operand `i` is a composite element and gets skipped, so the result is the
    // element type of the `++` token.
    return JSPsiImplUtils.operationSign(this);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getExpression() {
    // The operand. Returns null when the parse has no expression child.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }
}
