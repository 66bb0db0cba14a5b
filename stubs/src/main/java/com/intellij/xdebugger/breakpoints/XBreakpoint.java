package com.intellij.xdebugger.breakpoints;

import com.intellij.xdebugger.XSourcePosition;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpoint: only what this project calls, see stubs/README.md. */
public interface XBreakpoint<P extends XBreakpointProperties> {
  boolean isEnabled();
  void setEnabled(boolean enabled);
  XBreakpointType<?, P> getType();
  P getProperties();
  XSourcePosition getSourcePosition();
  String getCondition();
  String getLogExpression();
}
