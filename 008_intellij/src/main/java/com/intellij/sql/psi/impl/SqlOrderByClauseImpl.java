/*
 * ORDER BY clause that resolves names against its parent's table type when it sits directly inside
 * an expression, so ordering items can name columns of that table. Otherwise it falls back to the
 * inherited implicit declarations.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlVisitor;

public class SqlOrderByClauseImpl extends SqlCompositeElement implements SqlOrderByClause {
  public SqlOrderByClauseImpl(ASTNode node) { super(node); }

  @Override
  public void accept(SqlVisitor visitor) { visitor.visitSqlOrderByClause(this); }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    PsiElement parent = getParent();
    if (parent instanceof SqlExpression) {
      // A parent type that is not already a table type is converted by ensureTableType, with the
      // parent passed as the context element.
      SqlTableType table = SqlTableType.ensureTableType(((SqlExpression)parent).getSqlType(), ((SqlElement)parent));
      return SqlImplUtil.processDeclarationsInType(table, processor, state);
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
