// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSForInStatement extends JSLoopStatement {
  public JSVarStatement getDeclarationStatement() { return null; }
  public JSExpression getCollectionExpression() { return null; }
  public boolean isForEach() { return false; }
  public <R> R getVariableExpression() { return null; }
}
