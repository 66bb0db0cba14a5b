package com.intellij.openapi.application;

import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;

/** Stand-in for com.intellij.openapi.application.WriteAction: only what this project calls, see stubs/README.md. */
public class WriteAction<T> {
  protected void run(Result p0) throws Throwable { }
  public void execute() { }
  public static AccessToken start() { return null; }
}
