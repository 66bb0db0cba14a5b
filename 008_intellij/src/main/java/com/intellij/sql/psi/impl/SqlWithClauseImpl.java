/*
 * WITH clause node that contributes its declarations to name resolution only when its direct
 * parent is a query expression; anywhere else it adds nothing. getWithExpression returns its first
 * child expression, or null if none.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWithClause;

public class SqlWithClauseImpl extends SqlCompositeElement implements SqlWithClause, SqlExtraDeclarationsProvider {
  public SqlWithClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    // Visitors see it through the generic clause callback.
    visitor.visitSqlClause(this);
  }

  public SqlExpression getWithExpression() {
    return findChildByClass(SqlExpression.class);
  }

  @Override
  public boolean processExtraDeclarations(final PsiScopeProcessor processor, final ResolveState state, final PsiElement lastParent, final PsiElement place) {
    // Returning true means resolution continues. Outside a query expression the clause adds no
    // names, so references elsewhere cannot see what it declares.
    return getParent() instanceof SqlQueryExpression? processDeclarations(processor, state, lastParent, place) : true;
  }
}
