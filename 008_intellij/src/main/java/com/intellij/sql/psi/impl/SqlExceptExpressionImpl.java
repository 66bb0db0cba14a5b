/*
 * PSI element for a SQL EXCEPT set operation, which inherits its set-operator behavior and
 * overrides only visitor dispatch.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExceptExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlExceptExpressionImpl extends SqlSetOperatorExpressionImpl implements SqlExceptExpression {
  public SqlExceptExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlExceptExpression(this);
  }
}
