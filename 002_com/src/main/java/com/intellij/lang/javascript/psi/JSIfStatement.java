/*
 * Exposes an if statement's condition, then branch and else branch; every getter yields null
 * unless overridden.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSIfStatement extends JSStatement {
  default JSStatement getElse() { return null; }
  default JSStatement getThen() { return null; }
  default JSExpression getCondition() { return null; }
}
