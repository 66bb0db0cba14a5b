/*
 * Join condition clause that exposes its condition as its first child implementing SqlExpression.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlJoinConditionClause;

import org.jetbrains.annotations.NotNull;

public class SqlJoinConditionClauseImpl extends SqlCompositeElement implements SqlJoinConditionClause {
  public SqlJoinConditionClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlExpression getExpression() {
    // Returns null when the clause has no expression child.
    return (SqlExpression)findChildByClass(SqlExpression.class);
  }
}
