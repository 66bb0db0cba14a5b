/*
 * Expression node for a parameter placeholder, identified by either a name element or an integer
 * token such as a positional index. Navigation and the reported name both prefer the name element,
 * then the integer token. The expression type is always UNKNOWN.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlParameter;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlParameterImpl extends SqlExpressionImpl implements SqlParameter {
  public SqlParameterImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull PsiElement getNavigationElement() {
    SqlNameElement nameElement = getNameElement();
    if (nameElement != null) return nameElement;

    // A positional parameter, e.g. one whose text is the integer 2, has no name element, so
    // navigation lands on that integer token instead.
    final PsiElement paramElement = findChildByType(SqlTokens.SQL_INTEGER_TOKEN);
    if (paramElement != null) return paramElement;

    return super.getNavigationElement();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlParameter(this);
  }

  @Override
  public @NotNull SqlType getSqlType() {
    return SqlType.UNKNOWN;
  }

  @Override
  public SqlNameElement getNameElement() {
    return ((SqlNameElement)findChildByClass(SqlNameElement.class));
  }

  @Override
  public @NotNull String getName() {
    SqlNameElement nameElement = getNameElement();
    if (nameElement != null) return nameElement.getName();

    final PsiElement paramElement = findChildByType(SqlTokens.SQL_INTEGER_TOKEN);
    // With neither a name element nor an integer token, the name is the empty string, which keeps
    // the @NotNull contract.
    return paramElement == null ? "" : paramElement.getText();
  }
}
