/*
 * PSI element for a classic for loop, for (init; cond; update) body. The head parts are fetched by
 * position through JSPsiImplUtils.partOfHead and kept only when they have the expected type;
 * anything else reads as null. getVarDeclaration and getInitialization both look at part 0, so at
 * most one of them is non-null.
 */
package com.intellij.lang.javascript.psi.impl;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.psi.PsiElementVisitor;

import com.intellij.lang.javascript.psi.JSForStatement;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSElement;

/** Written from its callers in this project: only the members that they use. */
public class JSForStatementImpl extends JSStatementImpl implements JSForStatement {
  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSForStatement(this);
    else super.accept(visitor);
  }

  public JSForStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public com.intellij.lang.javascript.psi.JSVarStatement getVarDeclaration() {
    com.intellij.psi.PsiElement first = JSPsiImplUtils.partOfHead(this, 0);
    // For for (var i = 0; ...) part 0 is the var statement; for for (i = 0; ...) this returns null
    // and getInitialization answers instead.
    return first instanceof com.intellij.lang.javascript.psi.JSVarStatement ? (com.intellij.lang.javascript.psi.JSVarStatement)first : null;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getInitialization() {
    com.intellij.psi.PsiElement first = JSPsiImplUtils.partOfHead(this, 0);
    return first instanceof com.intellij.lang.javascript.psi.JSExpression ? (com.intellij.lang.javascript.psi.JSExpression)first : null;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getCondition() {
    com.intellij.psi.PsiElement part = JSPsiImplUtils.partOfHead(this, 1);
    // Part 1, such as i < n in for (...; i < n; ...); null unless that part is a JSExpression.
    return part instanceof com.intellij.lang.javascript.psi.JSExpression ? (com.intellij.lang.javascript.psi.JSExpression)part : null;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSExpression getUpdate() {
    com.intellij.psi.PsiElement part = JSPsiImplUtils.partOfHead(this, 2);
    // Part 2, such as i++; null unless that part is a JSExpression.
    return part instanceof com.intellij.lang.javascript.psi.JSExpression ? (com.intellij.lang.javascript.psi.JSExpression)part : null;
  }

  @Override
  public com.intellij.lang.javascript.psi.JSStatement getBody() {
    // The var declaration counts among the statement children, so the body moves to index 1 when
    // there is one; an expression initializer does not shift it.
    return JSPsiImplUtils.nthChild(this, com.intellij.lang.javascript.psi.JSStatement.class, getVarDeclaration() != null ? 1 : 0);
  }
}
