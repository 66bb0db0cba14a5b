/*
 * PSI element for an if statement, giving its condition, then branch and else branch. The branches
 * are told apart only by position among the JSStatement children, indexes 0 and 1, so an if
 * without an else has a null else branch.
 */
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
    // Other visitors go to JSStatementImpl.accept.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSIfStatement(this);
    else super.accept(visitor);
  }

  public JSIfStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getCondition() {
    // The first JSExpression child, e.g. x in if (x) a(); else b();.
    return findChildByClass(com.intellij.lang.javascript.psi.JSExpression.class);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSStatement getThen() {
    // In if (x) a(); else b(); the statement a(); is index 0 and b(); is index 1.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSStatement.class, 0);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSStatement getElse() {
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSStatement.class, 1);
  }
}
