// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

/** Stand-in for com.jetbrains.javascript.debugger.LineBreakpointManager: only what this project calls, see stubs/README.md. */
public interface LineBreakpointManager {
  default void doRegisterBreakpoint(XLineBreakpoint<XBreakpointProperties> p0) { }
  default void updateAllBreakpoints() { }
  default void removeAllBreakpoints() { }
  default void setBreakpointOnActualLocation(XLineBreakpoint<XBreakpointProperties> p0, Location p1) { }
  default void doUnregisterBreakpoint(XLineBreakpoint<XBreakpointProperties> p0, boolean p1) { }
  default void runToPosition(XSourcePosition p0) { }
  default void clearRunToCursorBreakpoints() { }
  public static class FirefoxBreakpointHandlerImpl<T0, T1> {
  }
  public static class FirefoxDebugProcess {
  }
}
