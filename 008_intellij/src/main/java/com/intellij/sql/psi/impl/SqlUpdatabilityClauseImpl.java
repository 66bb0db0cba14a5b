/*
 * Node for an updatability clause. During name resolution it exposes the declarations of the query
 * expression to its left, so names in the clause resolve against what that query declares.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlUpdatabilityClauseImpl extends SqlCompositeElement implements SqlUpdatabilityClause {
  public SqlUpdatabilityClauseImpl(ASTNode node) {
    super(node); 
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlUpdatabilityClause(this);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    PsiElement e = SqlImplUtil.getSiblingToTheLeftOfType(this, SqlQueryExpression.class, false);
    // The instanceof test also covers a null result when no such sibling exists.
    if (e instanceof SqlQueryExpression) {
      // The query's own declaration processing is used, and its boolean (continue or stop) is
      // passed back unchanged.
      return e.processDeclarations(processor, state, lastParent, place);
    }

    // With no preceding query, the default implicit context is used.
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
