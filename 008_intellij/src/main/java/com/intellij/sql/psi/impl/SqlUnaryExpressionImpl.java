/*
 * Models a prefix SQL operator applied to one operand and derives the expression's type from that
 * operator. getSqlType reads the operator through getOpSign, which takes the node type of the
 * token found by getOpSignElement. The operand is the first child expression. A unary node with no
 * operator token fails with an AssertionError rather than returning null.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.parser.SqlParserUtil;

import org.jetbrains.annotations.NotNull;

public class SqlUnaryExpressionImpl extends SqlExpressionImpl implements SqlUnaryExpression {
  public SqlUnaryExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlUnaryExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    SqlTokenType op = getOpSign();
    SqlExpression operand = getOperand();
    // A missing operand, as in incomplete code, is typed UNKNOWN rather than failing.
    SqlType operandType = operand != null? operand.getSqlType() : SqlType.UNKNOWN;

    // Logical operators give BOOLEAN whatever the operand is. Unary plus and minus keep REAL only
    // for a REAL operand; any other operand type, UNKNOWN included, gives INTEGER, so -1.5 stays
    // REAL while -x of unknown type becomes INTEGER.
    if (op == SqlTokens.SQL_NOT ||
        op == SqlTokens.SQL_EXISTS ||
        op == SqlTokens.SQL_UNIQUE ||
        op == SqlTokens.SQL_IS ||
        op == SqlTokens.SQL_OP_NOT2) {
      return SqlType.BOOLEAN;
    }
    else if (op == SqlTokens.SQL_OP_PLUS || op == SqlTokens.SQL_OP_MINUS) {
      // numeric
      return operandType == SqlType.REAL? operandType : SqlType.INTEGER;
    }
    else {
      // Any other operator falls back to the base expression typing.
      return super.getSqlType();
    }
  }

  @NotNull
  @Override public SqlTokenType getOpSign() {
    ASTNode node = getOpSignElement().getNode();
    assert node != null;
    return (SqlTokenType)node.getElementType();
  }

  @NotNull
  @Override
  public PsiElement getOpSignElement() {
    // Children are scanned in source order, skipping whitespace, comments and tokens whose PSI is
    // an expression, so the first remaining token is taken as the operator.
    for (ASTNode n = getNode().getFirstChildNode(); n != null; n = n.getTreeNext()) {
      final IElementType type = n.getElementType();

      if (!SqlParserUtil.isWhitespaceOrComment(type) && type instanceof SqlTokenType) {
        PsiElement psiElement = n.getPsi();
        if (psiElement instanceof SqlExpression) continue;
        return psiElement;
      }
    }
    // Reached only when every child was whitespace, a comment, a non-token node or an expression.
    throw new AssertionError("no opsign found");
  }

  public SqlExpression getOperand() {
    return findChildByClass(SqlExpression.class);
  }
}
