// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSForStatement extends JSLoopStatement {
  public <R> R getVarDeclaration() { return null; }
  public <R> R getInitialization() { return null; }
  public <R> R getUpdate() { return null; }
}
