// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.impl;

import com.intellij.xdebugger.XDebugProcess;

/** Written from its callers in this project: only the members that they use. */
public class BrowserConnection {
  public void addListener(XDebugProcess p0, XDebugProcess p1) { }
  public <R> R getState() { return null; }
}
