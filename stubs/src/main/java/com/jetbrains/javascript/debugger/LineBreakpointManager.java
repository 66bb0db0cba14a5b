package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

/** Stand-in for com.jetbrains.javascript.debugger.LineBreakpointManager: only what this project calls, see stubs/README.md. */
public interface LineBreakpointManager {
  void doRegisterBreakpoint(XLineBreakpoint<XBreakpointProperties> breakpoint);
  void doUnregisterBreakpoint(XLineBreakpoint<XBreakpointProperties> breakpoint, boolean temporary);
  void setBreakpointOnActualLocation(XLineBreakpoint<XBreakpointProperties> breakpoint, Location location);
  void updateAllBreakpoints();
  void runToPosition(XSourcePosition position);
  default void removeAllBreakpoints() { }
  default void clearRunToCursorBreakpoints() { }
}
