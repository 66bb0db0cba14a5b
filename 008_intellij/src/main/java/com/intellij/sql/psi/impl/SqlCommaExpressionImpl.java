/*
 * Holds comma-separated expressions; getExpressions returns the direct SqlExpression children in
 * tree order, leaving out commas and white space.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlExpression;

import org.jetbrains.annotations.NotNull;

public class SqlCommaExpressionImpl extends SqlExpressionImpl implements SqlCommaExpression {
  public SqlCommaExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public SqlExpression[] getExpressions() {
    return findChildrenByClass(SqlExpression.class);
  }
}
