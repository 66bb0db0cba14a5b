/*
 * Represents a query body whose FROM, WHERE, GROUP BY, ORDER BY, WHEN and HAVING clauses are each
 * fetched as the child of its element type. Both name resolution and the result type come only
 * from the FROM clause. Its declarations are offered to walks from the other clauses, and its
 * expression's table type becomes the type of the whole expression.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWhenClause;
import com.intellij.sql.psi.SqlWhereClause;

import org.jetbrains.annotations.NotNull;

public class SqlTableExpressionImpl extends SqlExpressionImpl implements SqlTableExpression {
  public SqlTableExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlTableExpression(this);
  }

  /**
   * Only the FROM clause supplies declarations, and it is skipped when the walk is climbing out of
   * that clause itself. The result is true unless the FROM clause stops the walk.
   */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    PsiElement source = getFromClause();
    if (source != null && lastParent != source && !source.processDeclarations(processor, state, lastParent, place)) return false;

    return true;
  }

  public SqlFromClause getFromClause() {
    return (SqlFromClause)findChildByType(SqlCompositeElementTypes.SQL_FROM_CLAUSE);
  }

  public SqlWhereClause getWhereClause() {
    return (SqlWhereClause)findChildByType(SqlCompositeElementTypes.SQL_WHERE_CLAUSE);
  }

  public SqlGroupByClause getGroupByClause() {
    return (SqlGroupByClause)findChildByType(SqlCompositeElementTypes.SQL_GROUP_BY_CLAUSE);
  }

  public SqlOrderByClause getOrderByClause() {
    return (SqlOrderByClause)findChildByType(SqlCompositeElementTypes.SQL_ORDER_BY_CLAUSE);
  }

  public SqlWhenClause getWhenClause() {
    return (SqlWhenClause)findChildByType(SqlCompositeElementTypes.SQL_WHEN_CLAUSE);
  }

  public SqlHavingClause getHavingClause() {
    return (SqlHavingClause)findChildByType(SqlCompositeElementTypes.SQL_HAVING_CLAUSE);
  }

  /**
   * Falls back to EMPTY_TABLE when there is no FROM clause or FROM expression, or its type is not
   * a table type, so a value is always returned.
   */
  @NotNull
  public SqlTableType getSqlType() {
    final SqlFromClause fromClause = getFromClause();
    final SqlExpression fromExpression = fromClause == null ? null : fromClause.getFromExpression();
    final SqlType sqlType = fromExpression == null ? null : fromExpression.getSqlType();
    SqlTableType tableType = sqlType instanceof SqlTableType ? ((SqlTableType)sqlType) : SqlTableType.EMPTY_TABLE;

    return tableType;
  }
}
