/*
 * Exposes an array literal's element expressions; getExpressions yields null unless an
 * implementing class overrides it.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface JSArrayLiteralExpression extends JSExpression {
  default JSExpression[] getExpressions() { return null; }
}
