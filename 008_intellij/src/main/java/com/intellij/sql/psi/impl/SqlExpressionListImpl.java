/*
 * PSI element for a list of SQL expressions that exposes its direct expression children in tree
 * order.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlExpressionListImpl extends SqlCompositeElement implements SqlExpressionList {
  public SqlExpressionListImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlExpressionList(this);
  }

  @NotNull
  public SqlExpression[] getExpressions() {
    // Only direct children are collected, so expressions nested inside them are not returned
    // separately.
    SqlExpression[] expressions = findChildrenByClass(SqlExpression.class);
    assert expressions != null;
    return expressions;
  }
}
