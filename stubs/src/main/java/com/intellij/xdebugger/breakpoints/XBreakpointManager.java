package com.intellij.xdebugger.breakpoints;

import com.intellij.openapi.Disposable;
import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.breakpoints.XBreakpointManager: only what this project calls, see stubs/README.md. */
public interface XBreakpointManager {
  <T extends XBreakpointProperties> XBreakpoint<T> addBreakpoint(XBreakpointType<XBreakpoint<T>, T> type, T properties);
  <B extends XBreakpoint<P>, P extends XBreakpointProperties> B getDefaultBreakpoint(XBreakpointType<B, P> type);
  <B extends XBreakpoint<P>, P extends XBreakpointProperties> void addBreakpointListener(XBreakpointType<B, P> type, XBreakpointListener<B> listener, Disposable parentDisposable);
  void updateBreakpointPresentation(XLineBreakpoint<?> breakpoint, Icon icon, String errorMessage);
}
