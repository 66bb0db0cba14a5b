// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger;

/** Stand-in for com.intellij.xdebugger.XSourcePosition: only what this project calls, see stubs/README.md. */
public class XSourcePosition {
  public <R> R getFile() { return null; }
  public <R> R getLine() { return null; }
  public <R> R getOffset() { return null; }
}
