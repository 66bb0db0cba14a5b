/*
 * An indexed property access such as `a[i]`, read from its expression children by position through
 * JSPsiImplUtils.nthChild. A JSElementVisitor is sent to visitJSIndexedPropertyAccessExpression,
 * and any other visitor goes to the inherited accept.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSIndexedPropertyAccessExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSIndexedPropertyAccessExpressionImpl extends JSExpressionImpl implements JSIndexedPropertyAccessExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSIndexedPropertyAccessExpression(this);
    else super.accept(visitor);
  }

  public JSIndexedPropertyAccessExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getQualifier() {
    // The first expression child is the qualifier. For `a[i]` that is `a`.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 0);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getIndexExpression() {
    // The second expression child is the index. For `a[i]` that is `i`. For `a[]` there is no
    // second expression, so the result is null.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSExpression.class, 1);
  }
}
