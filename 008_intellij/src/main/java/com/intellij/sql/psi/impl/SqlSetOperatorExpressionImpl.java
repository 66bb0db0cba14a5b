/*
 * Binary expression joining two queries with a set operator; it takes its type from the left
 * operand and lets name resolution arriving from outside the expression see the columns of that
 * operand's table type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlSetOperatorExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

public class SqlSetOperatorExpressionImpl extends SqlBinaryExpressionImpl implements SqlSetOperatorExpression {
  public SqlSetOperatorExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public SqlType getSqlType() {
      return getLOperand().getSqlType();
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    SqlExpression lOperand = getLOperand();
    // Declarations are offered only when resolution comes from outside; a lookup climbing up from
    // either operand gets true, so the search continues without seeing these columns.
    if (lastParent != lOperand && lastParent != getROperand()) {
      SqlType sqlType = lOperand.getSqlType();
      if (sqlType instanceof SqlTableType) {
        // The processor's result is passed on, so false stops resolution further up; a non-table
        // type also ends in true.
        return SqlImplUtil.processDeclarationsInType((SqlTableType)sqlType, processor, state);
      }
    }
    return true;
  }
}
