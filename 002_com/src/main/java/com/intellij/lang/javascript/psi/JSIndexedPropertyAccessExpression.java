/*
 * Exposes the object and the index of a bracket access such as a[i]; both getters yield null
 * unless overridden.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSIndexedPropertyAccessExpression extends JSExpression {
  default JSExpression getQualifier() { return null; }
  default JSExpression getIndexExpression() { return null; }
}
