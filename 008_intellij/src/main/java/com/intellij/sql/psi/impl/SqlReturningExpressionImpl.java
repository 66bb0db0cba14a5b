/*
 * Gives a DML statement used as an expression the type of its `RETURNING` list. If there is no
 * such clause, it uses the inherited expression type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReturningClause;
import com.intellij.sql.psi.SqlType;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlReturningExpressionImpl extends SqlExpressionImpl {
  public SqlReturningExpressionImpl(@NotNull ASTNode node) { super(node); }

  @NotNull
  @Override
  public SqlType getSqlType_2() {
    SqlDmlInstruction instruction = findNotNullChildByClass(SqlDmlInstruction.class);
    SqlReturningClause returningClause = PsiTreeUtil.findChildOfType(instruction, SqlReturningClause.class);
    // A null list means there is no `RETURNING` clause. An empty clause gives an empty list and
    // still takes the select-type path.
    List<SqlExpression> children = returningClause == null ? null : PsiTreeUtil.getChildrenOfTypeAsList(returningClause, SqlExpression.class);
    if (children == null) {
      SqlType sqlType = super.getSqlType_2();
      if (sqlType != null) {
        return sqlType;
      }
    } else {
      // The returned expressions are typed like a select list, one column per expression.
      SqlType type = SqlImplUtil.getSelectType(children);
      if (type != null) {
        return type;
      }
    }

    // Both paths must produce a type because the method is declared non-null.
    throw new IllegalStateException("SQL type is null");
  }
}
