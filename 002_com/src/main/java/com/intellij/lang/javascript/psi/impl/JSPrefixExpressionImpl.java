/*
 * A prefix expression such as `-x` or `!a`. Its operator comes from JSPsiImplUtils.operationSign
 * and its operand is the first expression child.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSPrefixExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSPrefixExpressionImpl extends JSExpressionImpl implements JSPrefixExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSPrefixExpression(this);
    else super.accept(visitor);
  }

  public JSPrefixExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.psi.tree.IElementType getOperationSign() {
    // The first leaf token that is neither whitespace nor comment. For `-x` that is the minus
    // sign, found before the operand.
    return JSPsiImplUtils.operationSign(this);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getExpression() {
    // The operand. Returns null when the parse has no expression child.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }
}
