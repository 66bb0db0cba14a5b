package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointListener: only what this project calls, see stubs/README.md. */
public interface XBreakpointListener<B extends XBreakpoint<?>> {
  void breakpointAdded(B breakpoint);
  void breakpointRemoved(B breakpoint);
  void breakpointChanged(B breakpoint);
}
