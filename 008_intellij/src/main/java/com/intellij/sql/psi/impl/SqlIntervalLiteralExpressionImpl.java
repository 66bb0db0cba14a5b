/*
 * Literal expression for an interval value that sends visitors to the interval-specific callback.
 * Its type is always INTERVAL, and none of its children are inspected.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIntervalLiteralExpression;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlIntervalLiteralExpressionImpl extends SqlLiteralExpressionImpl implements SqlIntervalLiteralExpression {
  public SqlIntervalLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIntervalLiteralExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    // The type is constant and is not taken from the literal's text or child tokens.
    final SqlPrimitiveType interval = SqlType.INTERVAL;
    if (interval == null) throw new IllegalStateException();
    return interval;
  }
}
