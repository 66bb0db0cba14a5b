package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointProperties: only what this project calls, see stubs/README.md. */
public abstract class XBreakpointProperties<T> {
  /**
   * Null and a no-op here, whereas IntelliJ leaves both abstract for subclasses to supply their
   * saved state.
   */
  public T getState() { return null; }
  public void loadState(T state) { }
}
