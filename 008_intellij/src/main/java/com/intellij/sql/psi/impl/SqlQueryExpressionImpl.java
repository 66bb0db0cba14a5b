/*
 * Query expression node that decides which names are visible to references inside it.
 * processDeclarations offers the processor, in order: the select clause's declarations, the table
 * expression's, those of any extra-declaration providers among its children, and finally a leading
 * WITH clause. It stops as soon as the processor returns false. Whether select-list names reach
 * references inside the table expression depends on the dialect and on whether the reference sits
 * in HAVING or GROUP BY. The SQL type comes from the select list, or from the table expression
 * when there is no select clause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.h2.H2Dialect;
import com.intellij.sql.dialects.mysql.MysqlDialect;
import com.intellij.sql.dialects.postgresql.PostgresqlDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWithClause;

import org.jetbrains.annotations.NotNull;

public class SqlQueryExpressionImpl extends SqlExpressionImpl implements SqlQueryExpression {
  public SqlQueryExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlQueryExpression(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState resolveState,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    final PsiElement selectClause = getSelectClause();
    final SqlTableExpression tableExpression = getTableExpression();

    // Select-clause names are skipped when the walk came up from the select clause itself.
    if (selectClause != null && lastParent != selectClause) {
      // This branch is taken when the place is not inside the table expression, or there is none,
      // and select-list names are then offered unconditionally. The else branch handles a place
      // reached through the table expression.
      if (tableExpression == null || lastParent != tableExpression || !PsiTreeUtil.isAncestor(tableExpression, place, false)) {
        if (!selectClause.processDeclarations(processor, resolveState, lastParent, place)) return false;
      }
      else {
        // Inside the table expression, select-list names are visible only for certain dialects and
        // clauses.
        SqlLanguageDialect sqlLanguage = SqlImplUtil.getSqlLanguage(this);
        SqlHavingClause havingClause = null;
        // For MySQL and H2, a place inside a HAVING clause sees select-list names; the parent
        // search stops at the nearest enclosing query expression.
        if  (sqlLanguage == MysqlDialect.INSTANCE || sqlLanguage == H2Dialect.INSTANCE) {
          havingClause = PsiTreeUtil.getParentOfType(place, SqlHavingClause.class, true, SqlQueryExpression.class);
          if (havingClause != null) {
            if (!selectClause.processDeclarations(processor, resolveState, lastParent, place)) return false;
          }
        }
        // Outside HAVING, MySQL, PostgreSQL and H2 also expose select-list names within GROUP BY.
        // For example, in PostgreSQL, SELECT a + 1 AS x FROM t GROUP BY x resolves x to the alias,
        // while a reference in WHERE finds no GROUP BY parent and gets none.
        if (havingClause == null &&
            (sqlLanguage == MysqlDialect.INSTANCE ||
             sqlLanguage == PostgresqlDialect.INSTANCE ||
             sqlLanguage == H2Dialect.INSTANCE)) {
          SqlGroupByClause groupByClause = PsiTreeUtil.getParentOfType(place, SqlGroupByClause.class, true, SqlQueryExpression.class);

          if (groupByClause != null && !selectClause.processDeclarations(processor, resolveState, lastParent, place)) return false;
        }
      }
    }

    // Table sources are processed after the select clause, unless the walk came up from the table
    // expression.
    if (tableExpression != null && lastParent != tableExpression) {
      if (!tableExpression.processDeclarations(processor, resolveState, lastParent, place)) return false;
    }

    // Every direct child, tokens included, is checked for SqlExtraDeclarationsProvider. Providers
    // are asked in child order, and any false ends the search.
    for (PsiElement realChild = getFirstChild(); realChild != null; realChild = realChild.getNextSibling()) {
      if (realChild instanceof SqlExtraDeclarationsProvider) {
        if (!((SqlExtraDeclarationsProvider)realChild).processExtraDeclarations(processor, resolveState, lastParent, place)) return false;
      }
    }

    // A WITH clause is recognised only as the first child, and its declarations are offered last,
    // after every local source.
    if (getFirstChild() instanceof SqlWithClause) {
      if (!getFirstChild().processDeclarations(processor, resolveState, lastParent, place)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public SqlTableExpression getTableExpression() {
    return (SqlTableExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_EXPRESSION);
  }

  @Override
  public SqlSelectClause getSelectClause() {
    return (SqlSelectClause)findChildByType(SqlCompositeElementTypes.SQL_SELECT_CLAUSE);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    final SqlTableExpression tableExpression = getTableExpression();
    final SqlSelectClause selectClause = getSelectClause();
    // Without a select clause, the type falls back to the table expression's type, or to UNKNOWN
    // when that is also absent. Otherwise the type is computed from the select-list expressions.
    if (selectClause == null) {
      final SqlType type = tableExpression == null ? SqlType.UNKNOWN : tableExpression.getSqlType();
      return type;
    } else {
      return SqlImplUtil.getSelectType(selectClause.getExpressions());
    }
  }
}
