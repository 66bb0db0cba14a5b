/*
 * Expression for a named parameter binding whose type is the type of the value bound to the name.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

public class SqlNamedParameterValueExpression extends SqlExpressionImpl implements SqlExpression {
  public SqlNamedParameterValueExpression(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    // Starts at the named-binding operator token and walks its following siblings, returning the
    // type of the first expression found. If there is no operator, or no expression after it, the
    // type is UNKNOWN.
    PsiElement bindingToken = findChildByType(SqlTokens.ORA_OP_NAMED_PARAM_BINDING);
    for (; bindingToken != null; bindingToken = bindingToken.getNextSibling()) {
      if (bindingToken instanceof SqlExpression) {
        SqlType bindingExpressionType = ((SqlExpression)bindingToken).getSqlType();
        if (bindingExpressionType == null) throw new IllegalStateException();
        return bindingExpressionType;
      }
    }

    SqlType t = SqlType.UNKNOWN;
    if (t == null) throw new IllegalStateException();
    return t;
  }
}
