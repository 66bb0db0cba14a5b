/*
 * PSI element for a conditional expression, c ? a : b, with accessors for its three parts. The
 * parts are told apart only by their position among the JSExpression children, which the accessors
 * fetch through JSPsiImplUtils.nthChild with indexes 0, 1 and 2.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSConditionalExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSConditionalExpressionImpl extends JSExpressionImpl implements JSConditionalExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // Non-JS visitors pass through JSExpressionImpl to JSElementImpl.accept and then visitElement.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSConditionalExpression(this);
    else super.accept(visitor);
  }

  public JSConditionalExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getCondition() {
    // For x > 0 ? x : -x, the condition x > 0 is index 0, x is index 1 and -x is index 2.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 0);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getThen() {
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 1);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getElse() {
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 2);
  }
}
