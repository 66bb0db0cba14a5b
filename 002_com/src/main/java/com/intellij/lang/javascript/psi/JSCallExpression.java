/*
 * Exposes a call's callee, its arguments and its argument list node. All three defaults yield
 * null, so check the arguments before use.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSCallExpression extends JSExpression {
  default JSExpression getMethodExpression() { return null; }
  default JSExpression[] getArguments() { return null; }
  default JSArgumentList getArgumentList() { return null; }
}
