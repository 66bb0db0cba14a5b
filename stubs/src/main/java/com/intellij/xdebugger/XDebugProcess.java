// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger;

import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.jetbrains.javascript.debugger.Location;

/** Stand-in for com.intellij.xdebugger.XDebugProcess: only what this project calls, see stubs/README.md. */
public class XDebugProcess {
  public Object Db_invalid_breakpoint;
  public XDebugProcess() {}
  public XDebugProcess(XDebugSession p0) {}
  public XDebuggerEditorsProvider getEditorsProvider() { return null; }
  public void sessionInitialized() { }
  public boolean checkCanPerformCommands() { return false; }
  public ExecutionConsole createConsole() { return null; }
  public <R> R getSession() { return null; }
  public <R> R getProcessHandler() { return null; }
  public void startStepInto() { }
  public void startStepOver() { }
  public void startStepOut() { }
  public void runToPosition(XSourcePosition p0) { }
  public void stop() { }
  public void resume() { }
  public XBreakpointHandler<?>[] getBreakpointHandlers() { return null; }
  public void statusChanged(ConnectionStatus p0) { }
  public void rebuildViews() { }
  public <R> R getProject() { return null; }
  public void updateAllBreakpoints() { }
  public <R> R getMessage() { return null; }
  public <R> R getMessageLinkListener() { return null; }
  public void setBreakpointOnActualLocation(XLineBreakpoint p0, Location p1) { }
  public static class DebuggableFileFinder {
  }
  public static class RemoteUrlMappingHelper {
  }
  public static class MyRubyDebugEventListener {
  }
  public static class EvalScriptVirtualFile {
  }
}
