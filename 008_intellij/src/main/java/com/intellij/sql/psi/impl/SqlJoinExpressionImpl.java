/*
 * Join expression node that finds its operator element and computes the combined table type of all
 * joined operands. Name resolution then reads declarations from that type. getSqlType starts from
 * the left operand's type and folds each later expression sibling into it. processDeclarations
 * offers that combined type only to places inside the join that are not reached through its own
 * operands.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlJoinExpressionImpl extends SqlBinaryExpressionImpl implements SqlJoinExpression {

  public SqlJoinExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlJoinExpression(this);
  }

  @NotNull
  @Override
  public PsiElement getOpSignElement() {
    // Scans direct children left to right and returns the first keyword token or comma, so in a
    // comma join such as "a, b" the comma is the operator element. A join with neither raises
    // AssertionError.
    ASTNode node = getNode().getFirstChildNode();
    while (node != null) {
      final IElementType ttype = node.getElementType();
      if (ttype instanceof SqlKeywordTokenType || SqlTokens.SQL_COMMA == ttype) {
        final PsiElement psi = node.getPsi();
        if (psi == null) throw new IllegalStateException();
        return psi;
      }
      node = node.getTreeNext();
    }

    throw new AssertionError();
  }

  @Override
  @NotNull
  public SqlTokenType getOpSign() {
    final SqlTokenType sql_join = SqlTokens.SQL_JOIN;
    if (sql_join == null) throw new IllegalStateException();
    return sql_join;
  }

  @NotNull
  @Override
  public SqlTableType getSqlType() {
    SqlExpression lop = getLOperand();
    SqlType lt = lop.getSqlType();
    // A left operand whose type is not a table type starts the fold from the empty table.
    SqlTableType table = lt instanceof SqlTableType ? (SqlTableType)lt : SqlTableType.EMPTY_TABLE;

    // Siblings after the left operand also include keywords and whitespace. Only expression
    // siblings are joined, each converted to a table type first.
    PsiElement c = lop.getNextSibling();
    while (c != null) {
      if (c instanceof SqlExpression) {
        SqlExpression e = (SqlExpression)c;
        table = table.join(SqlTableType.ensureTableType(e.getSqlType(), e));
      }
      c = c.getNextSibling();
    }

    if (table == null) throw new IllegalStateException();
    return table;
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent,
                                     @NotNull PsiElement place) {
    if (!super.processDeclarations(processor, state, lastParent, place)) {
      return false;
    }

    if (!PsiTreeUtil.isAncestor(this, place, false)) {
      return true; //do not deal with references outside the statement
    }

    if (lastParent instanceof SqlExpression && lastParent.getParent() == this) {
      return true; //do not deal with the statement own expressions
    }

    // Reached only when the path comes through a child that is not an expression operand, so such
    // children see the combined declarations of every joined table.
    return SqlImplUtil.processDeclarationsInType(getSqlType(), processor, state);
  }
}
