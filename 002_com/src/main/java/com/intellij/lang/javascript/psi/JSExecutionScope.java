// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi;

/** Written from its callers in this project: only the members that they use. */
public class JSExecutionScope {
  public <R> R getFirstChild() { return null; }
  public void acceptChildren(JSRecursiveElementVisitor p0) { }
}
