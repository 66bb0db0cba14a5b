/*
 * Literal expression node whose SQL type is chosen from its own element type. For special and
 * numeric literals, the element type of the last child token also decides the type. It declares
 * nothing to resolution, and any element type outside the four handled kinds raises
 * AssertionError.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlLiteralExpression;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlLiteralExpressionImpl extends SqlExpressionImpl implements SqlLiteralExpression {
  public SqlLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlLiteralExpression(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Literals declare no names, so resolution always continues past them.
    return true;
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    IElementType t = getNode().getElementType();
    SqlPrimitiveType tt = null;

    if (t == SqlElementTypes.SQL_BOOLEAN_LITERAL) {
      tt = SqlType.BOOLEAN;
    } else if (t == SqlElementTypes.SQL_SPECIAL_LITERAL) {
      PsiElement token = getLastChild();
      IElementType tokenType = token == null ? null : token.getNode().getElementType();
      // Only a trailing DEFAULT token yields the DEFAULT type; every other special literal gets
      // UNKNOWN.
      tt = tokenType == SqlElementTypes.SQL_DEFAULT ? SqlType.DEFAULT : SqlType.UNKNOWN;
    } else if (t == SqlElementTypes.SQL_NUMERIC_LITERAL) {
      PsiElement token = getLastChild();
      IElementType tokenType = token == null ? null : token.getNode().getElementType();
      // An integer token maps to INTEGER and a float token to REAL. For example, a last child of
      // SQL_FLOAT_TOKEN gives REAL, while any other token or no child at all gives UNKNOWN.
      tt = tokenType == null ? SqlType.UNKNOWN :
           (tokenType == SqlTokens.SQL_INTEGER_TOKEN ? SqlType.INTEGER : tokenType == SqlTokens.SQL_FLOAT_TOKEN ? SqlType.REAL : SqlType.UNKNOWN);
    } else if (t == SqlElementTypes.SQL_ARRAY_LITERAL) {
      tt = SqlType.ARRAY;
    } else {
      throw new AssertionError(t);
    }

    if (tt == null) throw new IllegalStateException();
    return tt;
  }
}
