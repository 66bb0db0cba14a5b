// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XCompositeNode: only what this project calls, see stubs/README.md. */
public class XCompositeNode {
  public boolean isObsolete() { return false; }
  public void tooManyChildren(int p0) { }
}
