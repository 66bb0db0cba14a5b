package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlExpression;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlCommaExpressionImpl extends SqlExpressionImpl implements SqlCommaExpression {
  public SqlCommaExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public List<SqlExpression> getExpressions() {
    return Arrays.asList(findChildrenByClass(SqlExpression.class));
  }
}
