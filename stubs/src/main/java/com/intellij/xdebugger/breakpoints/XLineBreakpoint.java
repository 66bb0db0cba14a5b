package com.intellij.xdebugger.breakpoints;

/** Stand-in for com.intellij.xdebugger.breakpoints.XLineBreakpoint: only what this project calls, see stubs/README.md. */
public interface XLineBreakpoint<P extends XBreakpointProperties> extends XBreakpoint<P> {
  int getLine();
  String getFileUrl();
  String getPresentableFilePath();
}
