/*
 * Exposes a for-in loop's declaration or variable expression, its collection and whether it is a
 * for-each. The getters yield null, and isForEach false, unless overridden.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSForInStatement extends JSLoopStatement {
  default JSVarStatement getDeclarationStatement() { return null; }
  default JSExpression getCollectionExpression() { return null; }
  default boolean isForEach() { return false; }
  default JSExpression getVariableExpression() { return null; }
}
