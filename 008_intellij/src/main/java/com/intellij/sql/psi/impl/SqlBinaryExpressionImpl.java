/*
 * Models a binary SQL expression and works out its result type from its operator token. The left
 * operand is the first child expression, and the right operand is the next expression sibling
 * after it. The operator is the leaf token located to the right of the left operand; getOpSign
 * reads its type through getOpSignElement, and getSqlType_2 combines the operator with the operand
 * types. Nothing is cached, so every call walks the tree again.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlBinaryExpressionImpl extends SqlExpressionImpl implements SqlBinaryExpression {
  public SqlBinaryExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlBinaryExpression(this);
  }

  @Override
  @NotNull
  public SqlExpression getLOperand() {
    final SqlExpression leftExpr = findNotNullChildByClass(SqlExpression.class);
    return leftExpr;
  }

  @Override
  public SqlExpression getROperand() {
    return PsiTreeUtil.getNextSiblingOfType(getLOperand(), SqlExpression.class);
  }

  @Override
  @NotNull
  public SqlTokenType getOpSign() {
    ASTNode node = getOpSignElement().getNode();
    assert node != null;
    @NotNull SqlTokenType elementType = (SqlTokenType)node.getElementType();
    return elementType;
  }

  @Override
  @NotNull
  public PsiElement getOpSignElement() {
    final LeafPsiElement operator = SqlImplUtil.getSiblingToTheRightOfType(getLOperand(), LeafPsiElement.class, true);
    // The assertion message carries the SQL dialect and the expression text, so a failure shows
    // which input had no operator leaf; with assertions off, a missing leaf comes back as null.
    assert operator != null: SqlImplUtil.getSqlLanguage(this) + ":" + getText();
    return operator;
  }

  @Override
  @NotNull
  public SqlType getSqlType_2() {
    final SqlType lType = getLOperand().getSqlType_2();
    final SqlExpression rOp = getROperand();
    final SqlType rType = rOp == null ? null : rOp.getSqlType_2();

    final SqlTokenType sign = getOpSign();
    // Comparisons, logical AND/OR, null-safe equality and every not-equal variant give BOOLEAN
    // without looking at the operand types.
    if (sign == SqlTokens.SQL_OP_EQ ||
        sign == SqlTokens.SQL_OP_NEQ ||
        sign == SqlTokens.SQL_OP_GT ||
        sign == SqlTokens.SQL_OP_LT ||
        sign == SqlTokens.SQL_OP_GE ||
        sign == SqlTokens.SQL_OP_LE ||
        sign == SqlTokens.SQL_OP_LOGICAL_AND ||
        sign == SqlTokens.SQL_OP_LOGICAL_OR ||
        sign == SqlTokens.SQL_OP_NULLSAFE_EQ ||
        sign == SqlTokens.SQL_OP_NEQ2 ||
        sign == SqlTokens.SQL_OP_NEQ3 ||
        sign == SqlTokens.SQL_OP_NEQ_WS ||
        sign == SqlTokens.SQL_OP_NEQ2_WS ||
        sign == SqlTokens.SQL_OP_NEQ3_WS){
      return SqlType.BOOLEAN;
    } else if (sign == SqlTokens.SQL_OP_PLUS ||
               sign == SqlTokens.SQL_OP_MINUS ||
               sign == SqlTokens.SQL_OP_MUL ||
               sign == SqlTokens.SQL_OP_DIV) {
      // Operand types matter only for these four operators: REAL on either side wins first, then
      // the left type picks a temporal result, so TIMESTAMP - INTEGER gives TIMESTAMP while
      // INTEGER * INTEGER gives INTEGER.
      if (lType == SqlType.REAL || rType == SqlType.REAL) {
        return SqlType.REAL;
      } else if (lType == SqlType.DATE) {
        return SqlType.DATE;
      } else if (lType == SqlType.TIME) {
        return SqlType.TIME;
      } else if (lType == SqlType.TIMESTAMP) {
        return SqlType.TIMESTAMP;
      } else if (lType == SqlType.DATE_TIME) {
        return SqlType.DATE_TIME;
      }
      return SqlType.INTEGER;
    } else if (sign == SqlTokens.SQL_OP_BITWISE_XOR ||
        sign == SqlTokens.SQL_OP_BITWISE_AND ||
        sign == SqlTokens.SQL_OP_BITWISE_OR ||
        sign == SqlTokens.SQL_OP_INVERT || // should be unary
        sign == SqlTokens.SQL_OP_LEFT_SHIFT ||
        sign == SqlTokens.SQL_OP_RIGHT_SHIFT ||
        sign == SqlTokens.SQL_OP_MODULO
        ) {
      // Bitwise, shift, invert and modulo operators give INTEGER whatever the operand types are.
      return SqlType.INTEGER;
    } else if (sign == SqlTokens.SQL_OP_CONCAT) {
      // Concatenation gives STRING; any operator not listed above yields UNKNOWN, whereas the
      // BETWEEN form falls back to BOOLEAN.
      return SqlType.STRING;
    } else return SqlType.UNKNOWN;
  }
}
