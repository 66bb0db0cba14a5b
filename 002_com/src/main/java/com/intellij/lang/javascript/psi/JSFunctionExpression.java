/*
 * A function written as an expression, both JSFunction and JSExpression; getFunction yields null
 * unless overridden.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public interface JSFunctionExpression extends JSFunction, JSExpression {
  default JSFunctionExpression getFunction() { return null; }
}
