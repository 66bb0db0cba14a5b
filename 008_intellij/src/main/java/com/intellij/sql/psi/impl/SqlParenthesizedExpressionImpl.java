/*
 * Expression node for a parenthesized expression, visited as such, whose SQL type is taken from
 * its first inner expression child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlParenthesizedExpressionImpl extends SqlExpressionImpl implements SqlParenthesizedExpression {
  public SqlParenthesizedExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlParenthesizedExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    final SqlExpression expression = getExpression();
    // When the parentheses hold no expression, the type is SqlTableType.EMPTY_TABLE rather than
    // UNKNOWN.
    final SqlType type = expression == null ? SqlTableType.EMPTY_TABLE : expression.getSqlType();
    return type;
  }

  @Override
  public SqlExpression getExpression() {
    // Returns the first direct child that is an SqlExpression, or null when there is none.
    return (SqlExpression)findChildByClass(SqlExpression.class);
  }
}
