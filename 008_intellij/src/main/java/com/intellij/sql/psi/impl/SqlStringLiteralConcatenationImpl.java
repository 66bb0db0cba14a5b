/*
 * Literal built by concatenating string literals; whatever its parts contain, the whole expression
 * reports the string type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStringLiteralConcatenation;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

public class SqlStringLiteralConcatenationImpl extends SqlLiteralExpressionImpl implements SqlStringLiteralConcatenation {
  public SqlStringLiteralConcatenationImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public SqlType getSqlType() {
    return SqlType.STRING;
  }
}
