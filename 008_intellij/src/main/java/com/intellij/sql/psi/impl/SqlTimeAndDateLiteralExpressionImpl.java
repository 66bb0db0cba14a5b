/*
 * Gives a time, date or timestamp literal its SQL type, chosen by the element type of its node.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTimeLiteralExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlTimeAndDateLiteralExpressionImpl extends SqlLiteralExpressionImpl implements SqlTimeLiteralExpression {
  public SqlTimeAndDateLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTimeLiteralExpression(this);
  }

  /**
   * TIME, DATE and TIMESTAMP literal nodes map to the matching type, and any other node type falls
   * back to DATE_TIME.
   */
  @NotNull
  public SqlType getSqlType() {
    IElementType type = getNode().getElementType();
    if (type == SqlCompositeElementTypes.SQL_TIME_LITERAL) {
      return SqlType.TIME;
    }
    else if (type == SqlCompositeElementTypes.SQL_DATE_LITERAL) {
      return SqlType.DATE;
    }
    else if (type == SqlCompositeElementTypes.SQL_TIMESTAMP_LITERAL) {
      return SqlType.TIMESTAMP;
    }
    return SqlType.DATE_TIME;
  }
}
