/*
 * Models a BETWEEN expression in the SQL tree and works out its result type from its operator and
 * operands. The left operand is the first child expression, and the right operand is the next
 * expression sibling after it. The operator is the leaf token to the right of the left operand.
 * getSqlType_2 reads all three, and each is recomputed from the tree on every call because nothing
 * is cached.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBetweenExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlBetweenExpressionImpl extends SqlExpressionImpl implements SqlBetweenExpression {
  public SqlBetweenExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlBetweenExpression(this);
  }

  @NotNull
  public SqlExpression getLOperand() {
    // The first child that is a SqlExpression; any later operand is reached only through
    // getROperand, which starts from this one.
    final SqlExpression leftExpr = findNotNullChildByClass(SqlExpression.class);
    return leftExpr;
  }

  public SqlExpression getROperand() {
    return PsiTreeUtil.getNextSiblingOfType(getLOperand(), SqlExpression.class);
  }

  public SqlTokenType getOpSign() {
    // Takes the first leaf that SqlImplUtil finds to the right of the left operand and treats its
    // element type as the operator token.
    final LeafPsiElement operator = SqlImplUtil.getSiblingToTheRightOfType(getLOperand(), LeafPsiElement.class, true);
    assert operator != null;
    return (SqlTokenType)operator.getNode().getElementType();
  }

  @Override
  @NotNull
  public SqlType getSqlType_2() {
    final SqlType lType = getLOperand().getSqlType_2();
    final SqlExpression rOp = getROperand();
    // With no right operand rType stays null, so only lType can choose among the non-real
    // arithmetic results.
    final SqlType rType = rOp == null ? null : rOp.getSqlType_2();

    final SqlTokenType sign = getOpSign();
    if (sign == SqlTokens.SQL_OP_EQ ||
        sign == SqlTokens.SQL_OP_NEQ ||
        sign == SqlTokens.SQL_OP_GT ||
        sign == SqlTokens.SQL_OP_LT ||
        sign == SqlTokens.SQL_OP_GE ||
        sign == SqlTokens.SQL_OP_LE){
      return SqlType.BOOLEAN;
    } else if (sign == SqlTokens.SQL_OP_PLUS ||
               sign == SqlTokens.SQL_OP_MINUS ||
               sign == SqlTokens.SQL_OP_MUL ||
               sign == SqlTokens.SQL_OP_DIV) {
      // REAL is checked before the temporal types, so DATE + REAL gives REAL, DATE + INTEGER gives
      // DATE, and INTEGER + INTEGER falls through to INTEGER.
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
    } else if (sign == SqlTokens.SQL_OP_CONCAT) {
      return SqlType.STRING;
    } else return SqlType.BOOLEAN;
  }
}
