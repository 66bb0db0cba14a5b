/*
 * Base for PSI elements that wrap a single inner expression and report that expression's SQL type.
 * getWrappedExpression scans the children in order, descends into any nested wrapper, and returns
 * the first child that transformTarget accepts. Subclasses narrow what counts as the inner
 * expression by overriding transformTarget: TableOrQuery accepts tables, queries and references,
 * and Select unwraps a select statement into its query.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlExpressionWrapperImpl<T extends SqlExpression> extends SqlExpressionImpl {
  public SqlExpressionWrapperImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public SqlType getSqlType() {
    T expression = getWrappedExpression();
    // With no wrapped expression the type is UNKNOWN.
    SqlType type = expression == null ? SqlType.UNKNOWN : expression.getSqlType();
    assert type != null;
    return type;
  }

  @Nullable
  public T getWrappedExpression() {
    PsiElement target = getFirstChild();
    while (target != null) {
      if (target instanceof SqlExpressionWrapperImpl) {
        // descend into the nested wrapper, continuing from its first child
        target = target.getFirstChild();
        continue;
      }
      else {
        // The first child the subclass accepts ends the search, so later matching siblings are
        // ignored.
        T t = transformTarget(target);
        if (t != null) return t;
      }

      target = target.getNextSibling();
    }
    return null;
  }

  protected T transformTarget(PsiElement child) {
    // By default any SQL expression child is accepted as the wrapped one.
    if (child instanceof SqlExpression) {
      //noinspection unchecked
      return (T)child;
    }
    else return null;
  }

  public static class TableOrQuery extends SqlExpressionWrapperImpl<SqlExpression> {
    public TableOrQuery(@NotNull ASTNode node) {
      super(node);
    }

    protected SqlExpression transformTarget(PsiElement child) {
      // Accepts only references, queries and table expressions, so other expression children are
      // skipped.
      return child instanceof SqlReferenceExpression || child instanceof SqlQueryExpression || child instanceof SqlTableExpression ? (SqlExpression)child : null;
    }
  }

  public static class Select extends SqlExpressionWrapperImpl<SqlQueryExpression> {
    public Select(@NotNull ASTNode node) {
      super(node);
    }

    protected SqlQueryExpression transformTarget(PsiElement child) {
      // A select statement is replaced by its query expression, and any other child is skipped.
      return child instanceof SqlSelectStatement ? ((SqlSelectStatement)child).getQueryExpression() : null;
    }
  }
}
