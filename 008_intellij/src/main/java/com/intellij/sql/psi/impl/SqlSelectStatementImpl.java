/*
 * Represents a `SELECT` statement, giving access to its query expression and optional updatability
 * clause as direct children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlUpdatabilityClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlSelectStatementImpl extends SqlCompositeElement implements SqlSelectStatement {
  public SqlSelectStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSelectStatement(this);
  }

  @Override
  public SqlQueryExpression getQueryExpression() {
    // Null when the statement has no query-expression child, for example while it is incomplete.
    return findChildByClass(SqlQueryExpression.class);
  }

  @Override
  public SqlUpdatabilityClause getUpdatabilityClause() {
    // Null when no updatability clause is written.
    return findChildByClass(SqlUpdatabilityClause.class);
  }
}
