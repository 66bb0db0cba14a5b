package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSWhileStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSWhileStatementImpl extends JSStatementImpl implements JSWhileStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSWhileStatement(this);
    else super.accept(visitor);
  }

  public JSWhileStatementImpl(ASTNode node) {
    super(node);
  }

  /** The condition: the first expression child (none in a loop without one). */
  @Override
  public JSExpression getCondition() {
    return PsiTreeUtil.getChildOfType(this, JSExpression.class);
  }

  /** The body: the statement child. */
  @Override
  public JSStatement getBody() {
    return PsiTreeUtil.getChildOfType(this, JSStatement.class);
  }
}
