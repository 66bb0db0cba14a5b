package com.intellij.xdebugger;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;
import com.intellij.xdebugger.frame.XValueMarkerProvider;
import com.intellij.xdebugger.stepping.XSmartStepIntoHandler;

/** Stand-in for com.intellij.xdebugger.XDebugProcess: only what this project calls, see stubs/README.md. */
public abstract class XDebugProcess {
  private final XDebugSession mySession;
  protected XDebugProcess(XDebugSession session) { mySession = session; }
  public final XDebugSession getSession() { return mySession; }
  /**
   * Returns null here, while IntelliJ declares this abstract, so every debug process there must
   * supply its own editors provider.
   */
  public XDebuggerEditorsProvider getEditorsProvider() { return null; }
  public XBreakpointHandler<?>[] getBreakpointHandlers() { return new XBreakpointHandler<?>[0]; }
  public XSmartStepIntoHandler<?> getSmartStepIntoHandler() { return null; }
  public XValueMarkerProvider<?, ?> createValueMarkerProvider() { return null; }
  public void sessionInitialized() { }
  public boolean checkCanPerformCommands() { return true; }
  /** The host's text console; the stand-in's prints to the session's output. */
  public ExecutionConsole createConsole() {
    return mySession instanceof com.intellij.xdebugger.impl.XDebugSessionImpl ? ((com.intellij.xdebugger.impl.XDebugSessionImpl)mySession).createConsole() : null;
  }
  protected ProcessHandler doGetProcessHandler() { return null; }
  public final ProcessHandler getProcessHandler() { return doGetProcessHandler(); }
  public void startPausing() { }
  public void startStepInto() { }
  public void startStepOver() { }
  public void startStepOut() { }
  public void runToPosition(XSourcePosition position) { }
  public void stop() { }
  public void resume() { }
}
