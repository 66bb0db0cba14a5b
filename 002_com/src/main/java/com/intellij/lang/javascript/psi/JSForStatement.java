package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public interface JSForStatement extends JSLoopStatement {
  default <R> R getVarDeclaration() { return null; }
  default <R> R getInitialization() { return null; }
  default <R> R getUpdate() { return null; }
}
