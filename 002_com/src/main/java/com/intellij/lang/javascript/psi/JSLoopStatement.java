/*
 * Body and condition getters shared by loops; both yield null unless a loop type overrides them.
 */
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSLoopStatement extends JSStatement {
  default JSStatement getBody() { return null; }
  default JSExpression getCondition() { return null; }
}
