/*
 * Represents a CASE expression; it sends the visitor to its case-specific method and otherwise
 * takes its type inference unchanged from SqlExpressionImpl.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCaseExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlCaseExpressionImpl extends SqlExpressionImpl implements SqlCaseExpression {
  public SqlCaseExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCaseExpression(this);
  }

  @Override
  @NotNull
  public SqlType getSqlType_2() {
    final SqlType type = super.getSqlType_2();
    return type;
  }
}
