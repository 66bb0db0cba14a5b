// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger;

/** Stand-in for com.intellij.xdebugger.XDebugSessionAdapter: only what this project calls, see stubs/README.md. */
public class XDebugSessionAdapter {
  public void beforeSessionResume() { }
}
