// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSIfStatement {
  public JSStatement getElse() { return null; }
  public JSStatement getThen() { return null; }
  public <R> R getFirstChild() { return null; }
  public <R> R getCondition() { return null; }
  public <R> R getParent() { return null; }
}
