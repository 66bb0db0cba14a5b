/*
 * A query read through its table expression, which holds FROM, and its select clause, which holds
 * the output items.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlQueryExpression extends SqlExpression {
  SqlTableExpression getTableExpression();
  SqlSelectClause getSelectClause();
}
