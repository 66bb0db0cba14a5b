package com.intellij.sql.psi;

import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiReference;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;

/** Written from its callers in this project: only the members that they use. */
public interface SqlStringLiteralExpression extends SqlExpression {
  default SqlStringLiteralExpressionImpl updateText(String p0) { return null; }
  default LiteralTextEscaper<? extends com.intellij.psi.PsiLanguageInjectionHost> createLiteralTextEscaper() { return null; }
}
