/*
 * Drives a Ruby debug session for the IDE debugger framework by forwarding stepping, resume,
 * run-to-position, stop and breakpoint commands to one or more debugger proxies. The constructor
 * registers the first proxy and wires two breakpoint handlers and one event listener shared by
 * every proxy. With no process handler, connecting starts once the session is initialized;
 * otherwise a process listener waits for the "Fast Debugger " banner in the program output.
 * Connecting attaches the first proxy with the breakpoints both handlers hold and then sets the
 * flag that gates commands. Step and run-to commands act on the thread of the frame saved just
 * before each resume, and each proxy command first polls that proxy for readiness.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ExecutionConsole;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.util.ArrayUtil;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionAdapter;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyProcessDispatcher;
import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyAbstractCommandLineState;
import org.rubyforge.debugcommons.RubyDebugEventListener;
import org.rubyforge.debugcommons.RubyDebuggerException;
import org.rubyforge.debugcommons.RubyDebuggerProxy;
import org.rubyforge.debugcommons.model.IRubyBreakpoint;
import org.rubyforge.debugcommons.model.RubyFrame;
import org.rubyforge.debugcommons.model.RubyThread;

public class RubyDebugProcess extends XDebugProcess {
  static final Logger LOG = Logger.getInstance(RubyDebugProcess.class.getName());
  /**
   * Grows through registerDebuggerProxy and shrinks through terminateEventSeen, each time by
   * reassigning a new array, so a for-each loop keeps iterating the array it started with.
   */
  @NotNull RubyDebuggerProxy[] myRubyDebuggerProxies = new RubyDebuggerProxy[0];
  /**
   * Saved by the session listener before each resume and null when the current frame is not a
   * RubyStackFrame; the step and run-to commands dereference it through currentThread.
   */
  @Nullable private RubyStackFrame myCurrentFrame;
  final XBreakpointHandler<?>[] myBreakPointHandlers;
  final RubyDebugEventListener myRubyDebugEventListener;
  final RunProfileState myState;
  final RubyLineBreakpointHandler myLineBreakpointHandler;
  final RubyExceptionBreakpointHandler myExceptionBreakpointHandler;
  private final ProcessHandler processHandler;
  final int connectionTimeout;
  private final SourcePositionConverter positionConverter;
  private final Executor executor;
  @Nullable private final RubyProcessDispatcher dispatcher;
  /**
   * Set at the end of connectInBackground; it gates checkCanPerformCommands and addBreakPoint, and
   * the banner listener stops scanning output once it is true.
   */
  private volatile boolean initialized = false;

  @NotNull
  @Override
  public XDebuggerEditorsProvider getEditorsProvider() {
    return new RubyDebuggerEditorsProvider();
  }

  public RubyDebugProcess(@NotNull XDebugSession session,
                          @NotNull RunProfileState state, @Nullable ProcessHandler processHandler,
                          @NotNull RubyDebuggerProxy rubyDebuggerProxy,
                          int connectionTimeout, SourcePositionConverter positionConverter, Executor executor,
                          @Nullable RubyProcessDispatcher dispatcher) {
    super(session);
    myState = state;
    this.processHandler = processHandler;
    this.executor = executor;
    this.dispatcher = dispatcher;
    // The dispatcher gets references back to this process and its handler so that it can work with
    // both; stop later calls dispatcher.stop.
    if (this.dispatcher != null) {
      this.dispatcher.setProcess(this);
      this.dispatcher.setProcessHandler(this.processHandler);
    }

    if (this.processHandler != null) {
      // This listener starts the connection when the debugger banner appears and resumes a
      // suspended session when the process is about to end.
      this.processHandler.addProcessListener(new DebugSessionController());
    }
    this.connectionTimeout = connectionTimeout;
    this.positionConverter = positionConverter;

    myRubyDebugEventListener = new MyRubyDebugEventListener(session.getProject(), this);

    myLineBreakpointHandler = new RubyLineBreakpointHandler(this);
    myExceptionBreakpointHandler = new RubyExceptionBreakpointHandler(this);

    // Fixed order: the line handler first and the exception handler second, returned as-is by
    // getBreakpointHandlers.
    myBreakPointHandlers = new XBreakpointHandler[]{myLineBreakpointHandler, myExceptionBreakpointHandler};

    // Registered first, this proxy becomes myRubyDebuggerProxies[0], the one that
    // connectInBackground attaches.
    registerDebuggerProxy(rubyDebuggerProxy);
    session.addSessionListener(new XDebugSessionAdapter() {
      @Override
      public void beforeSessionResume() {
        // Keeps the frame the user is looking at, so that a later step command targets its thread;
        // any other kind of frame clears it.
        if (session.getCurrentStackFrame() instanceof RubyStackFrame) {
          myCurrentFrame = (RubyStackFrame)session.getCurrentStackFrame();
        }
        else {
          myCurrentFrame = null;
        }
      }
    });
  }

  public void registerDebuggerProxy(RubyDebuggerProxy rubyDebuggerProxy) {
    // Every proxy is subscribed to the same listener, so events from all of them reach one place.
    myRubyDebuggerProxies = ArrayUtil.append(myRubyDebuggerProxies, rubyDebuggerProxy);
    rubyDebuggerProxy.addRubyDebugEventListener(myRubyDebugEventListener);
  }

  @Override
  public void sessionInitialized() {
    super.sessionInitialized();
    // With a process handler, connecting waits for the banner seen by DebugSessionController;
    // without one, it starts right away.
    if (processHandler == null) {
      connectInBackground();
   }
  }

  @Override
  public boolean checkCanPerformCommands() {
    return initialized;
  }

  /**
   * A modal task attaches the first proxy while a helper thread moves the progress bar toward
   * connectionTimeout seconds and records whether that time has passed, so that a failure message
   * can suggest a longer timeout.
   */
  private void connectInBackground() {
    final Ref<Boolean> timeout = new Ref<Boolean>(false);
    ProgressManager.getInstance().run(new Task.Modal(null, RBundle.message("ruby.debugger.connecting"), false) {
      public void run(@NotNull final ProgressIndicator indicator) {
        indicator.setText(RBundle.message("ruby.debugger.cannot.connect.timeout", connectionTimeout));
        try {
          if (LOG.isDebugEnabled()) {
            LOG.debug("Connecting to debugger");
          }

          // Every 50 ms the fraction is elapsed time over the timeout, capped at 1.0. With a
          // 10-second timeout, 4 seconds in gives 0.4, and past 10 seconds the timeout flag turns
          // true. The loop ends when the indicator stops running.
          new Thread(new Runnable() {
            public void run() {
              indicator.setIndeterminate(false);
              long startTime = System.currentTimeMillis();
              while (indicator.isRunning()) {
                long timeoutValue = connectionTimeout * 1000L;
                indicator.setFraction(Math.min(1.0, 1.0 * (System.currentTimeMillis() - startTime) / timeoutValue));
                timeout.set((System.currentTimeMillis() - startTime) > timeoutValue);
                try {
                  Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
              }
            }
          }).start();

          attachToProxy(myRubyDebuggerProxies[0]);
          if (LOG.isDebugEnabled()) {
            LOG.debug("Connected successfully");
          }
        } catch (final RubyDebuggerException e) {
          LOG.info("Couldn't connect to debugger: ", e);
          // On failure the process is destroyed and the error dialog is queued on the Swing event
          // thread, with the timeout hint added only when the flag was set.
          getProcessHandler().destroyProcess();

          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              String message = e.getMessage();
              if (timeout.get() == Boolean.TRUE) {
                message += "\nPlease try increasing timeout in Settings | Debugger | Ruby | Debug connection timeout";
              }
              Messages.showErrorDialog(message, RBundle.message("ruby.debugger.cannot.connect"));
            }
          });
        }
      }
    });
    initialized = true;
  }

  /**
   * Collects the breakpoints from both handlers' maps, line breakpoints first, so that the ones
   * set before connecting are sent to the debugger with attach.
   */
  public void attachToProxy(RubyDebuggerProxy debuggerProxy) throws RubyDebuggerException {
    List<IRubyBreakpoint> breakpoints = new ArrayList<IRubyBreakpoint>();
    breakpoints.addAll(myLineBreakpointHandler.mySource2BreakpointMap.values());
    breakpoints.addAll(myExceptionBreakpointHandler.myName2BreakpointMap.values());
    debuggerProxy.attach(breakpoints.toArray(new IRubyBreakpoint[breakpoints.size()]));
  }

  @Nullable
  protected ProcessHandler doGetProcessHandler() {
    return processHandler;
  }

  @NotNull
  @Override
  public ExecutionConsole createConsole() {
    try {
      // Only a RubyAbstractCommandLineState gets a console bound to the process handler; any other
      // state, or an ExecutionException, falls back to the default console.
      if (myState instanceof RubyAbstractCommandLineState) {
        final ConsoleView consoleView =
          ((RubyAbstractCommandLineState)myState).createAndAttachConsole(getSession().getProject(), getProcessHandler(), executor);
        return consoleView;
      }
    }
    catch (ExecutionException e) {
      LOG.info("Error while creating console: " + e);
    }

    return super.createConsole();
  }

  @Override
  public void startStepInto() {
    try {
      // Steps use the thread of the saved frame and its top frame, frames[0]; myCurrentFrame must
      // not be null here.
      final RubyThread currentThread = currentThread();
      RubyFrame[] frames = currentThread.getFrames();
      if (waitForDebuggerProxyReady(currentThread.getProxy())) {
        currentThread.getProxy().sendStepIntoEnd(frames[0], false);
        if (LOG.isDebugEnabled()) {
          LOG.debug("Step into");
        }
      } else {
        LOG.warn("Couldn't step into during timeout");
      }
    } catch (RubyDebuggerException e) {
      LOG.info(e);
    }
  }

  private RubyThread currentThread() {
    // Depends on myCurrentFrame, which the session listener sets before each resume and which is
    // null when that frame was not a RubyStackFrame.
    return myCurrentFrame.getRubyThread();
  }

  @Override
  public void startStepOver() {
    try {
      RubyFrame[] frames = currentThread().getFrames();
      if (waitForDebuggerProxyReady(currentThread().getProxy())) {
        currentThread().getProxy().sendStepOver(frames[0], false);
        if (LOG.isDebugEnabled()) {
          LOG.debug("Step over");
        }
      } else {
        LOG.warn("Couldn't step over during timeout");
      }
    } catch (RubyDebuggerException e) {
      LOG.info(e);
    }
  }

  @Override
  public void startStepOut() {
    try {
      RubyFrame[] frames = currentThread().getFrames();
      if (waitForDebuggerProxyReady(currentThread().getProxy())) {
        currentThread().getProxy().sendStepReturnEnd(frames[0]);
        if (LOG.isDebugEnabled()) {
          LOG.debug("Step out");
        }
      } else {
        LOG.warn("Couldn't step into during timeout");
      }
    } catch (RubyDebuggerException e) {
      LOG.info(e);
    }
  }

  @Override
  public void runToPosition(@NotNull XSourcePosition position) {
    if (waitForDebuggerProxyReady(currentThread().getProxy())) {
      // The local position is turned into the remote path and line that runTo expects.
      RubyPosition remotePosition = getPositionConverter().createRemotePosition(position);
      try {
        String path = remotePosition.getPath();
        int line = remotePosition.getLine();
        currentThread().runTo(path, line);
        if (LOG.isDebugEnabled()) {
          LOG.debug("Run to position: " + path + ":" + line);
        }
      } catch (RubyDebuggerException e) {
        LOG.info(e);
      }
    } else {
      LOG.warn("Couldn't run to position during timeout");
    }
  }

  @Override
  public void stop() {
    // For each proxy that becomes ready, the listener is unsubscribed before the session resumes
    // and the proxy finishes, so events caused by those calls no longer reach it.
    for (RubyDebuggerProxy debuggerProxy : myRubyDebuggerProxies) {
      if (waitForDebuggerProxyReady(debuggerProxy)) {
        debuggerProxy.removeRubyDebugEventListener(myRubyDebugEventListener);
        getSession().resume();
        if (LOG.isDebugEnabled()) {
          LOG.debug("Stopping debug server");
        }
        debuggerProxy.finish(true);
        if (LOG.isDebugEnabled()) {
          LOG.debug("Debugger session finished");
        }
      } else {
        LOG.warn("Couldn't stop during timeout");
      }
    }

    // The dispatcher is stopped after the loop, even when some proxies never became ready.
    if (dispatcher != null) {
      dispatcher.stop();
    }
  }

  @Override
  public void resume() {
    // For each proxy, only the first suspended thread is resumed; a proxy with no suspended thread
    // is skipped.
    for (RubyDebuggerProxy debuggerProxy : myRubyDebuggerProxies) {
      final RubyThread rubyThread = findSuspendedThread(debuggerProxy);
      if (rubyThread != null) {
        if (waitForDebuggerProxyReady(debuggerProxy)) {
          debuggerProxy.resume(rubyThread);
          if (LOG.isDebugEnabled()) {
            LOG.debug("Resumed");
          }
        } else {
          LOG.warn("Couldn't resume during timeout");
        }
      }
    }
  }

  /**
   * Returns the first suspended thread in getThreads order, or null when none is suspended.
   */
  @Nullable
  private static RubyThread findSuspendedThread(final RubyDebuggerProxy debuggerProxy) {
    RubyThread[] threads = debuggerProxy.getDebugTarget().getThreads();
    for (RubyThread t : threads) {
      if (t.isSuspended()) {
        return t;
      }
    }
    return null;
  }

  @Override
  public XBreakpointHandler<?>[] getBreakpointHandlers() {
    return myBreakPointHandlers;
  }

  public SourcePositionConverter getPositionConverter() {
    return positionConverter;
  }

  public void removeBreakPoint(IRubyBreakpoint breakPoint) {
    // Unlike addBreakPoint, removal goes ahead before initialization and only logs a warning.
    if (!initialized) {
      LOG.warn("Attempt to remove breakpoint when session is not initialized yet");
    }
    for (RubyDebuggerProxy debuggerProxy: myRubyDebuggerProxies) {
      if (waitForDebuggerProxyReady(debuggerProxy)) {
        debuggerProxy.removeBreakpoint(breakPoint);
      } else {
        LOG.warn("Couldn't remove breakpoint during timeout");
      }
    }
  }

  public void addBreakPoint(IRubyBreakpoint breakPoint) {
    // Before initialization nothing is sent; attachToProxy later sends whatever the handlers' maps
    // hold.
    if (initialized) {
      for (RubyDebuggerProxy debuggerProxy: myRubyDebuggerProxies) {
        if (waitForDebuggerProxyReady(debuggerProxy)) {
          debuggerProxy.addBreakpoint(breakPoint);
        } else {
          LOG.warn("Couldn't add breakpoint during timeout");
        }
      }
    }
  }

  /**
   * Polls isReady up to three times, sleeping 500 ms after each miss. A proxy that is ready at the
   * first check returns true at once; one that never becomes ready returns false after about 1.5
   * s. An interrupt returns false straight away.
   */
  public static boolean waitForDebuggerProxyReady(RubyDebuggerProxy debuggerProxy) {
    int timeout = 0;
    while (timeout++ < 3) {
      if (debuggerProxy.isReady()) return true;
      try {
        Thread.sleep(500);
      } catch (InterruptedException ignored) {
        return false;
      }
    }
    return false;
  }

  public void terminateEventSeen(RubyDebuggerProxy debuggerProxy) {
    // Drops the terminated proxy so that later loops skip it, and stops its events from reaching
    // the shared listener.
    this.myRubyDebuggerProxies = ArrayUtil.remove(this.myRubyDebuggerProxies, debuggerProxy);
    debuggerProxy.removeRubyDebugEventListener(myRubyDebugEventListener);
  }

  public class DebugSessionController extends ProcessAdapter {
    @Override
    public void onTextAvailable(ProcessEvent event, Key outputType) {
      String text = event.getText();
      // Only non-system output seen before initialization is scanned; the banner schedules the
      // connection through the application's invokeLater.
      if (!initialized && text != null && !ProcessOutputTypes.SYSTEM.equals(outputType)) {
        // Fast Debugger banner in the output means the debugger server has been launched.
        if (text.contains("Fast Debugger ")) {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              connectInBackground();
            }
          });
        }
      }
    }

    @Override
    public void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {
      // A suspended session is resumed when the process is about to terminate.
      if (getSession().isSuspended()) {
        getSession().resume();
      }
    }
  }
}
