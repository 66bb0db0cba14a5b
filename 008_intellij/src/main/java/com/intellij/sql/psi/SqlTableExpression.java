package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlTableExpression extends SqlExpression {
  /** The FROM clause, or null without one. */
  SqlFromClause getFromClause();

  /** The type of the rows it gives: the table type of its FROM expression. */
  SqlTableType getSqlType();
}
