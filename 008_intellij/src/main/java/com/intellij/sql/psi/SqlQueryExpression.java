// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlQueryExpression {
  default boolean processDeclarations(PsiScopeProcessor p0, ResolveState p1, PsiElement p2, PsiElement p3) { return false; }
  default PsiElement getFirstChild() { return null; }
  default SqlTableExpression getTableExpression() { return null; }
  default SqlSelectClause getSelectClause() { return null; }
}
