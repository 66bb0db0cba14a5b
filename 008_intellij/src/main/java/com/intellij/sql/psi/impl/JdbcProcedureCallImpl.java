/*
 * PSI element over a syntax-tree node whose single query returns its function call expression,
 * found by class among its children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.JdbcProcedureCall;
import com.intellij.sql.psi.SqlFunctionCallExpression;

import org.jetbrains.annotations.NotNull;

public class JdbcProcedureCallImpl extends SqlCompositeElement implements JdbcProcedureCall {
  public JdbcProcedureCallImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlFunctionCallExpression getFunctionCallExpression() {
    return (SqlFunctionCallExpression)findChildByClass(SqlFunctionCallExpression.class);
  }
}
