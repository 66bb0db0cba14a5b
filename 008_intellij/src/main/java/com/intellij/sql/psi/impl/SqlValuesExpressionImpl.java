/*
 * VALUES expression node that walks its row expressions, flattening comma expressions, and types
 * itself as a table taken from the first row found. processExpressions passes each expression to a
 * caller's processor and stops once that processor returns false. getSqlType uses it with a
 * find-first processor.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public class SqlValuesExpressionImpl extends SqlExpressionImpl implements SqlValuesExpression {
  public SqlValuesExpressionImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlValuesExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    // The find-first processor returns false on its first value, so the walk stops after one
    // expression.
    final CommonProcessors.FindFirstProcessor<SqlExpression> processor = new CommonProcessors.FindFirstProcessor<SqlExpression>();

    processExpressions(processor);

    SqlExpression expression = processor.getFoundValue();
    // No rows gives EMPTY_TABLE. Otherwise the first row's type alone is turned into a table type,
    // so for VALUES (1, 'a'), (2, 'b') only (1, 'a') decides the columns.
    SqlTableType table = expression == null? SqlTableType.EMPTY_TABLE : SqlTableType.ensureTableType(expression.getSqlType(), expression);
    return table;
  }

  @Override
  public boolean processExpressions(final Processor<SqlExpression> processor) {
    return SqlUtil.processTopLevelElements(this, new Processor<SqlElement>() {
      @Override
      public boolean process(final SqlElement sqlElement) {
        if (sqlElement instanceof SqlCommaExpression) {
          // This processor is reused recursively, so comma expressions nested at any depth are
          // flattened in order; a, b yields a then b.
          return SqlUtil.processTopLevelElements(sqlElement, this);
        }
        else if (sqlElement instanceof SqlExpression) {
          return processor.process((SqlExpression)sqlElement);
        }

        // Children that are not expressions, such as keywords, are skipped and the walk goes on.
        return true;
      }
    });
  }
}
