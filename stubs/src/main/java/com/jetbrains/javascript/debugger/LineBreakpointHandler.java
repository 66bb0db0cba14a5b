// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

/** Stand-in for com.jetbrains.javascript.debugger.LineBreakpointHandler: only what this project calls, see stubs/README.md. */
public class LineBreakpointHandler {
  public <R> R getManager() { return null; }
  public void sourceMapNotFound(XLineBreakpoint p0) { }
  public void sourceMapUpdated(XDebugProcess p0, Object p1) { }
}
