package org.jetbrains.plugins.ruby.motion.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.project.Project;
import com.intellij.util.concurrency.Semaphore;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.jetbrains.cidr.execution.AppRunParameters;
import com.jetbrains.cidr.execution.ProcessHandlerWithPID;

/**
 * Stand-in for the RubyMotion simulator's debug process: the iOS simulator it attaches the native debugger to is a
 * device that is not here. It keeps the process handler it is given and starts nothing.
 */
public abstract class RubyMotionSimulatorDebugProcess extends XDebugProcess {
  protected final Semaphore myProceedWithKillingSemaphore = new Semaphore();
  private final ProcessHandler myHandler;

  public RubyMotionSimulatorDebugProcess(Project project, XDebugSession session, TextConsoleBuilder consoleBuilder,
                                         ProcessHandler handler) throws ExecutionException {
    super(session);
    myHandler = handler;
  }

  /** The simulator's process; the subclass hands over the one that is already running. */
  protected abstract ProcessHandlerWithPID createSimulatorProcessHandler(AppRunParameters appParameters) throws ExecutionException;

  /** Would attach the native debugger to the simulator; there is none here. */
  public void start() throws ExecutionException {
  }

  @Override
  protected ProcessHandler doGetProcessHandler() {
    return myHandler;
  }
}
