/*
 * Gives the expression inside the parentheses, or null unless overridden.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSParenthesizedExpression extends JSExpression {
  default JSExpression getInnerExpression() { return null; }
}
