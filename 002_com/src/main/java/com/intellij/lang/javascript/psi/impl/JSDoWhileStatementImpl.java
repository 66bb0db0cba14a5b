/*
 * PSI element for a do-while loop, giving its condition and its body. Each accessor takes the
 * first child of its type: the condition is the first JSExpression child and the body the first
 * JSStatement child. Either one is null when there is no such child.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSDoWhileStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSDoWhileStatementImpl extends JSStatementImpl implements JSDoWhileStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    // Other visitors go to JSStatementImpl.accept.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSDoWhileStatement(this);
    else super.accept(visitor);
  }

  public JSDoWhileStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getCondition() {
    // For do { ... } while (i < 3), this is i < 3, a direct child of the loop.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSStatement getBody() {
    return findChildByClass(com.intellij.lang.javascript.psi.JSStatement.class);
  }
}
