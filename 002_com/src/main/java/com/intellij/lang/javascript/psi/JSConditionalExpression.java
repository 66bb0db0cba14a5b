/*
 * Exposes the condition, then branch and else branch of a ternary expression; each default yields
 * null.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSConditionalExpression extends JSExpression {
  default JSExpression getCondition() { return null; }
  default JSExpression getThen() { return null; }
  default JSExpression getElse() { return null; }
}
