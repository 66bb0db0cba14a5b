/*
 * A parenthesized expression, which simply wraps one inner expression. A JSElementVisitor is sent
 * to visitJSParenthesizedExpression.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSParenthesizedExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSParenthesizedExpressionImpl extends JSExpressionImpl implements JSParenthesizedExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSParenthesizedExpression(this);
    else super.accept(visitor);
  }

  public JSParenthesizedExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getInnerExpression() {
    // The first expression child. For `(a + b)` that is the whole `a + b`. An empty `()` gives
    // null.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }
}
