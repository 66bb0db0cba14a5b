package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointHandler: only what this project calls, see stubs/README.md. */
public abstract class XBreakpointHandler<B extends XBreakpoint<?>> {
  private final Class<? extends XBreakpointType<B, ?>> myBreakpointTypeClass;
  protected XBreakpointHandler(Class<? extends XBreakpointType<B, ?>> breakpointTypeClass) {
    myBreakpointTypeClass = breakpointTypeClass;
  }
  public final Class<? extends XBreakpointType<B, ?>> getBreakpointTypeClass() { return myBreakpointTypeClass; }
  public abstract void registerBreakpoint(B breakpoint);
  public abstract void unregisterBreakpoint(B breakpoint, boolean temporary);
}
