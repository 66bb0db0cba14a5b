/*
 * Represents the column list of a `SELECT`, returning its direct expression children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlSelectClauseImpl extends SqlCompositeElement implements SqlSelectClause {
  public SqlSelectClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSelectClause(this);
  }

  @NotNull
  @Override
  public List<SqlExpression> getExpressions() {
    // Only direct children are returned, in tree order; expressions nested inside them are not.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlExpression.class);
  }
}
