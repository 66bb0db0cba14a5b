/*
 * PSI node for an INTERSECT set operation. It sends visitors to the intersect-specific callback,
 * reports SQL_INTERSECT as its operator token, and finds the operator's child element by that
 * token type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlIntersectExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlIntersectExpressionImpl extends SqlSetOperatorExpressionImpl implements SqlIntersectExpression {
  public SqlIntersectExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }


  @Override
  public void accept(SqlVisitor visitor) { visitor.visitSqlIntersectExpression(this); }

  @NotNull
  @Override
  public PsiElement getOpSignElement() {
    // Throws IllegalStateException when no child has the INTERSECT token type, so callers get an
    // element or an exception and never null.
    PsiElement element = findChildByType(getOpSign());
    if (element == null) throw new IllegalStateException();
    return element;
  }

  @NotNull
  @Override
  public SqlTokenType getOpSign() {
    final SqlTokenType intersect = SqlTokens.SQL_INTERSECT;
    if (intersect == null) throw new IllegalStateException();
    return intersect;
  }

}
