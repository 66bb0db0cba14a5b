// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.impl.SqlTokenType;

/** Written from its callers in this project: only the members that they use. */
public interface SqlUnaryExpression {
  default SqlTokenType getOpSign() { return null; }
  default PsiElement getOpSignElement() { return null; }
  default <R> R getNode() { return null; }
}
