/*
 * Base PSI element for SQL expressions that dispatches to the generic expression visit.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlExpressionImpl extends SqlCompositeElement implements SqlExpression {
  public SqlExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlExpression(this);
  }

  @NotNull
  public SqlType getSqlType() {
    // Subclasses that know their type override this method, and every other expression reports
    // UNKNOWN.
    return SqlType.UNKNOWN;
  }
}
