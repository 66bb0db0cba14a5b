package com.intellij.xdebugger;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.XDebugSession: only what this project calls, see stubs/README.md. */
public interface XDebugSession {
  Project getProject();
  XDebugProcess getDebugProcess();
  RunProfile getRunProfile();
  RunContentDescriptor getRunContentDescriptor();
  boolean isStopped();
  boolean isSuspended();
  XStackFrame getCurrentStackFrame();
  void addSessionListener(XDebugSessionListener listener);
  void setPauseActionSupported(boolean isSupported);
  void positionReached(XSuspendContext suspendContext);
  boolean breakpointReached(XBreakpoint<?> breakpoint, String evaluatedLogExpression, XSuspendContext suspendContext);
  void updateBreakpointPresentation(XLineBreakpoint<?> breakpoint, Icon icon, String errorMessage);
  void reportError(String message);
  void rebuildViews();
  void resume();
  void stop();
}
