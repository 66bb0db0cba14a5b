// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointHandler: only what this project calls, see stubs/README.md. */
public class XBreakpointHandler<T> {
  public void registerBreakpoint(XLineBreakpoint<XBreakpointProperties> p0) { }
  public void unregisterBreakpoint(XLineBreakpoint<XBreakpointProperties> p0, boolean p1) { }
  public void registerBreakpoint(XBreakpoint<Object> p0) { }
  public void unregisterBreakpoint(XBreakpoint<Object> p0, boolean p1) { }
  public static class MyIRubyExceptionBreakpoint {
  }
  public static class MyIRubyLineBreakpoint {
  }
  public static class FirefoxBreakpointHandlerImpl<T0, T1> {
  }
  public static class FirefoxDebugProcess {
  }
}
