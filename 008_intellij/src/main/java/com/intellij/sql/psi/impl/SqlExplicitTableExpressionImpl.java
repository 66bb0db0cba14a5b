/*
 * PSI element for an explicit table expression whose SQL type is taken from its first expression
 * child.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExplicitTableExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlExplicitTableExpressionImpl extends SqlExpressionImpl implements SqlExplicitTableExpression {
  public SqlExplicitTableExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlExplicitTableExpression(this);
  }

  @NotNull
  public SqlType getSqlType() {
    // With no expression child the type is UNKNOWN.
    SqlExpression expression = (SqlExpression)findChildByClass(SqlExpression.class);
    SqlType type = expression ==null ? SqlType.UNKNOWN : expression.getSqlType();
    // The assert holds only if the child never reports a null type.
    assert type != null;
    return type;
  }
}
