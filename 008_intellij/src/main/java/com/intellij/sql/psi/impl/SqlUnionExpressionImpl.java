/*
 * Represents a UNION set operation. The operator is fixed to the UNION token instead of being read
 * from the tree, and getOpSignElement finds the first child node of that type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlUnionExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlUnionExpressionImpl extends SqlSetOperatorExpressionImpl implements SqlUnionExpression {
  public SqlUnionExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlUnionExpression(this);
  }

  @NotNull
  @Override
  public PsiElement getOpSignElement() {
    // This relies on the parser placing a UNION token directly under this node.
    return findChildByType(getOpSign());
  }

  @NotNull
  @Override
  public SqlTokenType getOpSign() {
    return SqlTokens.SQL_UNION;
  }
}
