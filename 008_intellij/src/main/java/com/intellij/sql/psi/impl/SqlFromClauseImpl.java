/*
 * Offers name-resolution declarations from a FROM clause's expression, and otherwise only
 * dispatches visitors and finds that expression. processDeclarations runs the inherited
 * declarations first, then SqlImplUtil.processFromReferences on the child returned by
 * getFromExpression. A false from either step stops the lookup.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlFromClauseImpl extends SqlCompositeElement implements SqlFromClause {
  public SqlFromClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFromClause(this);
  }

  @Override
  public SqlExpression getFromExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {

    // A place strictly inside this clause gets nothing from here, and returning true lets the
    // lookup go on to outer scopes.
    if (PsiTreeUtil.isAncestor(this, place, true)) return true; // inside from clause not allowed
    // A lookup arriving through a join expression that starts after this clause's own start offset
    // is likewise passed on untouched.
    if (lastParent instanceof SqlJoinExpression && lastParent.getTextOffset() > getTextOffset()) return true;

    if (!super.processDeclarations(processor, state, lastParent, place)) return false;

    if (!SqlImplUtil.processFromReferences(processor, state, getFromExpression(), place)) return false;

    return true;
  }
}
