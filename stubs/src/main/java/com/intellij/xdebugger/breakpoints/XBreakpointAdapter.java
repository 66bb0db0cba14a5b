package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointAdapter: only what this project calls, see stubs/README.md. */
public class XBreakpointAdapter<B extends XBreakpoint<?>> implements XBreakpointListener<B> {
  public void breakpointAdded(B breakpoint) { }
  public void breakpointRemoved(B breakpoint) { }
  public void breakpointChanged(B breakpoint) { }
}
