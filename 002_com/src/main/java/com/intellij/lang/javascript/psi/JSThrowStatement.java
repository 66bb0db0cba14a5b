// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSThrowStatement {
  public <R> R getTextRange() { return null; }
  public <R> R getParent() { return null; }
}
