/*
 * A clause that names tables, read either as a single table reference or as the list of all its
 * table references.
 */
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface SqlLikeTableClause extends SqlClause {
  SqlReferenceExpression getTableReference();
  List<SqlReferenceExpression> getTableReferences();
}
