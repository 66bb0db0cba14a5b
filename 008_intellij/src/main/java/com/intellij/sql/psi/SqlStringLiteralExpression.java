// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiReference;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;

/** Written from its callers in this project: only the members that they use. */
public interface SqlStringLiteralExpression {
  default PsiReference getReference() { return null; }
  default <R> R getParent() { return null; }
  default SqlStringLiteralExpressionImpl updateText(String p0) { return null; }
  default LiteralTextEscaper<? extends com.intellij.psi.PsiLanguageInjectionHost> createLiteralTextEscaper() { return null; }
  default <R> R replace(SqlExpression p0) { return null; }
}
