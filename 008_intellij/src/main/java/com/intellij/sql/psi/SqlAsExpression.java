package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlAsExpression extends SqlExpression {
  /** The expression that is given a name. */
  SqlExpression getExpression();

  /** The name given, after AS. */
  SqlNameElement getNameElement();

  /** The name given, after AS; null when there is none. */
  String getName();
}
