package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSPrefixExpression extends JSExpression {
  default <R> R getOperationSign() { return null; }
  default <R> R getExpression() { return null; }
}
