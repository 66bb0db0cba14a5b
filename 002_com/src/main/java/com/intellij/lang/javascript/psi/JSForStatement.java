/*
 * Exposes a classic for loop's var declaration, initializer and update; the condition and body
 * come from JSLoopStatement.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSForStatement extends JSLoopStatement {
  default JSVarStatement getVarDeclaration() { return null; }
  default JSExpression getInitialization() { return null; }
  default JSExpression getUpdate() { return null; }
}
