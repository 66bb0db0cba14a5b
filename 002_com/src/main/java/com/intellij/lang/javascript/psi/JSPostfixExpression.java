// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSPostfixExpression {
  public <R> R getOperationSign() { return null; }
  public <R> R getExpression() { return null; }
}
