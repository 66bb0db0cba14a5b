/*
 * PSI element for a call expression, giving the callee, the argument list and the arguments as an
 * array. The callee and the list are each the first child of their type. getArguments builds on
 * getArgumentList, so callers of it never get null.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSCallExpression;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSCallExpressionImpl extends JSExpressionImpl implements JSCallExpression {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // Other visitors pass through JSExpressionImpl, which has no accept, to JSElementImpl.accept,
    // which calls visitElement.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSCallExpression(this);
    else super.accept(visitor);
  }

  public JSCallExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getMethodExpression() {
    // The first JSExpression child, so for f(1) the callee is f; null when the node has none.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSArgumentList getArgumentList() {
    return findChildByClass(com.intellij.lang.javascript.psi.JSArgumentList.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression[] getArguments() {
    com.intellij.lang.javascript.psi.JSArgumentList list = getArgumentList();
    // With no argument list this returns the shared empty array rather than null, so loops over
    // the result need no null check.
    return list == null ? com.intellij.lang.javascript.psi.JSExpression.EMPTY_ARRAY : list.getArguments();
  }
}
