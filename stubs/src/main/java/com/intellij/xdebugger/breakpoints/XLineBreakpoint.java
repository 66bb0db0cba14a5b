// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XLineBreakpoint: only what this project calls, see stubs/README.md. */
public class XLineBreakpoint<T> {
  public <R> R getSourcePosition() { return null; }
  public <R> R getFileUrl() { return null; }
  public <R> R getLine() { return null; }
}
