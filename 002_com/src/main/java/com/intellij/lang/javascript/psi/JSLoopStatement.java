package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSLoopStatement extends JSStatement {
  default <R> R getBody() { return null; }
  default <R> R getCondition() { return null; }
}
