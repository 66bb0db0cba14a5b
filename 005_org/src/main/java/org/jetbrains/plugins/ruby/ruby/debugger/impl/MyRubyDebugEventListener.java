/*
 * Handles each back-end event for one process. A terminate event that carries a thread reports the
 * thread's proxy to the process. A suspension builds a suspend context and looks for a matching
 * breakpoint; any other event is ignored.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.breakpoints.XBreakpoint;

import org.jetbrains.annotations.NotNull;
import org.rubyforge.debugcommons.RubyDebugEvent;
import org.rubyforge.debugcommons.RubyDebugEventListener;
import org.rubyforge.debugcommons.model.RubyThread;

/**
 * Turns back-end events into session events: a suspension at a breakpoint reports that breakpoint
 * (when its condition holds, else the thread is resumed), any other suspension reports the position,
 * and the end of the program drops its proxy.
 */
public class MyRubyDebugEventListener implements RubyDebugEventListener {
  private final Project myProject;
  private final RubyDebugProcess myProcess;

  public MyRubyDebugEventListener(@NotNull final Project project, @NotNull final RubyDebugProcess process) {
    myProject = project;
    myProcess = process;
  }

  public void onDebugEvent(final RubyDebugEvent event) {
    final RubyThread thread = event.getRubyThread();
    if (event.isTerminateType()) {
      if (thread != null) {
        myProcess.terminateEventSeen(thread.getProxy());
      }
      return;
    }
    // Events that are neither terminate nor suspension, and suspensions without a thread, are
    // dropped here.
    if (!event.isSuspensionType() || thread == null) {
      return;
    }
    final XDebugSession session = myProcess.getSession();
    final RubySuspendContext suspendContext = new RubySuspendContext(myProject, myProcess, thread);
    final XBreakpoint breakpoint = findBreakpoint(event);
    if (breakpoint != null) {
      final String condition = breakpoint.getCondition();
      // When the condition evaluates to false, the thread is resumed before the session is told of
      // the stop, so no stop is shown.
      if (!RubyDebuggerEvaluator.evaluateCondition(suspendContext, condition)) {
        thread.resume();
        return;
      }
      // A false result from the session means it will not stay suspended here, so the thread is
      // resumed rather than left waiting.
      if (!session.breakpointReached(breakpoint, null, suspendContext)) {
        thread.resume();
      }
    }
    else {
      session.positionReached(suspendContext);
    }
  }

  private XBreakpoint findBreakpoint(final RubyDebugEvent event) {
    // Exception breakpoints are checked first, so an event that matches both kinds reports the
    // exception breakpoint.
    final XBreakpoint exceptionBreakpoint = myProcess.myExceptionBreakpointHandler.findExceptionBreakpoint(event);
    if (exceptionBreakpoint != null) {
      return exceptionBreakpoint;
    }
    final String path = event.getFilePath();
    if (path == null) {
      return null;
    }
    // The key is built from the path and line exactly as the event reports them, so it matches
    // only map entries made from the same interpreter path and 1-based line.
    return myProcess.myLineBreakpointHandler.mySourceAndXBreakpointMap.get(new RubyPosition(path, event.getLine()));
  }
}
