package com.intellij.lang.javascript.psi.impl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSIfStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSIfStatementImpl extends JSStatementImpl implements JSIfStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSIfStatement(this);
    else super.accept(visitor);
  }

  public JSIfStatementImpl(ASTNode node) {
    super(node);
  }

  /** The condition: the first expression child. */
  @Override
  public JSExpression getCondition() {
    return PsiTreeUtil.getChildOfType(this, JSExpression.class);
  }
}
