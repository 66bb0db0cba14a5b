package com.intellij.xdebugger.impl;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.util.NotNullFunction;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebugSessionListener;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XFullValueEvaluator;
import com.intellij.xdebugger.frame.XStackFrame;
import com.intellij.xdebugger.frame.XSuspendContext;
import com.intellij.xdebugger.frame.XValue;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueContainer;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.swing.Icon;

/**
 * Stand-in for the host's debugger session: where the host shows a debugger tab, it prints the session's events to the
 * output: breakpoints as the process takes them, each stop with the frames of its execution stack and each frame's
 * variables, console output, resumed, stopped. The host's user is played plainly: after a stop is printed the session
 * takes the next of the user's steps (over, into, out), or resumes when none is left, and {@link #awaitStop} stops a
 * session that has gone quiet.
 */
public class XDebugSessionImpl implements XDebugSession {
  private static final long WAIT_MILLIS = 5000;

  private final XDebuggerManagerImpl myManager;
  private final Project myProject;
  private final RunProfile myRunProfile;
  private final PrintStream myOut;
  private final List<XDebugSessionListener> myListeners = new CopyOnWriteArrayList<XDebugSessionListener>();
  private final ExecutorService myEvents = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "debugger session events");
    thread.setDaemon(true);
    return thread;
  });
  private XDebugProcess myProcess;
  private RunContentDescriptor myDescriptor;
  private volatile XSuspendContext mySuspendContext;
  private volatile boolean myStopped;
  private volatile long myLastEvent = System.currentTimeMillis();
  private final java.util.Queue<String> mySteps = new java.util.concurrent.ConcurrentLinkedQueue<String>();

  XDebugSessionImpl(XDebuggerManagerImpl manager, Project project, RunProfile runProfile, PrintStream out) {
    myManager = manager;
    myProject = project;
    myRunProfile = runProfile;
    myOut = out;
  }

  /** As the host does: the process's console, its breakpoints registered with its handlers, then the process told. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  void init(XDebugProcess process) {
    myProcess = process;
    myDescriptor = new RunContentDescriptor(process.createConsole(), process.getProcessHandler(), null, "Debug");
    print("session started");
    XBreakpointHandler<?>[] handlers = process.getBreakpointHandlers();
    for (XBreakpoint<?> breakpoint : myManager.getBreakpoints().getAllBreakpoints()) {
      if (!breakpoint.isEnabled()) continue;
      for (XBreakpointHandler handler : handlers == null ? new XBreakpointHandler<?>[0] : handlers) {
        if (handler.getBreakpointTypeClass().isInstance(breakpoint.getType())) {
          print("breakpoint " + describe(breakpoint));
          handler.registerBreakpoint(breakpoint);
        }
      }
    }
    process.sessionInitialized();
    startProcess(process.getProcessHandler());
  }

  /** As the host's debug tab does: the process's output is shown in its console, and the process is started. */
  private void startProcess(com.intellij.execution.process.ProcessHandler handler) {
    if (handler == null) return;
    final ConsoleView console = createConsole();
    handler.addProcessListener(new com.intellij.execution.process.ProcessAdapter() {
      @Override
      public void onTextAvailable(com.intellij.execution.process.ProcessEvent event, com.intellij.openapi.util.Key outputType) {
        console.print(event.getText(), ConsoleViewContentType.NORMAL_OUTPUT);
      }
    });
    handler.startNotify();
  }

  public ConsoleView createConsole() {
    return new ConsoleView() {
      private boolean myLineStart = true;

      @Override
      public void print(String text, ConsoleViewContentType type) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
          if (myLineStart) builder.append("console: ");
          builder.append(c);
          myLineStart = c == '\n';
        }
        synchronized (myOut) {
          myOut.print(builder);
        }
        myLastEvent = System.currentTimeMillis();
      }

      @Override
      public void printHyperlink(String text, com.intellij.execution.filters.OpenFileHyperlinkInfo info) {
        print(text, ConsoleViewContentType.NORMAL_OUTPUT);
      }
    };
  }

  private void print(String line) {
    synchronized (myOut) {
      myOut.println(line);
    }
    myLastEvent = System.currentTimeMillis();
  }

  private static String describe(XBreakpoint<?> breakpoint) {
    if (breakpoint instanceof XLineBreakpoint) {
      XLineBreakpoint<?> line = (XLineBreakpoint<?>)breakpoint;
      String url = line.getFileUrl();
      return url.substring(url.lastIndexOf('/') + 1) + ":" + (line.getLine() + 1);
    }
    return breakpoint.getType().getTitle();
  }

  @Override
  public Project getProject() { return myProject; }

  @Override
  public XDebugProcess getDebugProcess() { return myProcess; }

  @Override
  public RunProfile getRunProfile() { return myRunProfile; }

  @Override
  public RunContentDescriptor getRunContentDescriptor() { return myDescriptor; }

  @Override
  public boolean isStopped() { return myStopped; }

  /** When the session last printed an event. */
  long lastEvent() { return myLastEvent; }

  @Override
  public boolean isSuspended() { return mySuspendContext != null; }

  @Override
  public XStackFrame getCurrentStackFrame() {
    XSuspendContext context = mySuspendContext;
    XExecutionStack stack = context == null ? null : context.getActiveExecutionStack();
    return stack == null ? null : stack.getTopFrame();
  }

  @Override
  public void addSessionListener(XDebugSessionListener listener) { myListeners.add(listener); }

  @Override
  public void setPauseActionSupported(boolean isSupported) { }

  @Override
  public void positionReached(XSuspendContext suspendContext) {
    paused("paused", suspendContext);
  }

  @Override
  public boolean breakpointReached(XBreakpoint<?> breakpoint, String evaluatedLogExpression, XSuspendContext suspendContext) {
    if (evaluatedLogExpression != null) print("breakpoint log: " + evaluatedLogExpression);
    paused("breakpoint reached " + describe(breakpoint), suspendContext);
    return true;
  }

  private void paused(final String what, final XSuspendContext context) {
    mySuspendContext = context;
    myLastEvent = System.currentTimeMillis();
    myEvents.execute(() -> {
      try {
        printStop(what, context);
      }
      catch (RuntimeException e) {
        print("error: " + e);
      }
      for (XDebugSessionListener listener : myListeners) listener.sessionPaused();
      if (!myStopped && mySuspendContext == context) {
        String step = mySteps.poll();
        if (step == null) resume(); else step(step);
      }
    });
  }

  private void printStop(String what, XSuspendContext context) {
    StringBuilder text = new StringBuilder(what).append('\n');
    for (XExecutionStack stack : context.getExecutionStacks()) {
      List<XStackFrame> frames = new ArrayList<XStackFrame>();
      if (stack.getTopFrame() != null) frames.add(stack.getTopFrame());
      frames.addAll(computeFrames(stack));
      for (int i = 0; i < frames.size(); i++) {
        SimpleColoredComponent presentation = new SimpleColoredComponent();
        frames.get(i).customizePresentation(presentation);
        text.append("  frame ").append(i).append(": ").append(presentation).append('\n');
        appendChildren(text, frames.get(i));
      }
    }
    print(text.toString().trim());
  }

  /** The frames below the top one, as the host's frames view asks for them. */
  private static List<XStackFrame> computeFrames(XExecutionStack stack) {
    final List<XStackFrame> frames = new ArrayList<XStackFrame>();
    final CountDownLatch done = new CountDownLatch(1);
    stack.computeStackFrames(1, new XExecutionStack.XStackFrameContainer() {
      public void addStackFrames(List<? extends XStackFrame> stackFrames, boolean last) {
        synchronized (frames) {
          frames.addAll(stackFrames);
        }
        if (last) done.countDown();
      }
      public void errorOccurred(String errorMessage) {
        done.countDown();
      }
      public boolean isObsolete() { return false; }
    });
    await(done);
    synchronized (frames) {
      return new ArrayList<XStackFrame>(frames);
    }
  }

  /** The frame's variables, each as the host's variables view presents it; a variable with children is expanded once. */
  private static void appendChildren(StringBuilder text, XStackFrame frame) {
    appendChildren(text, frame, "    ", true);
  }

  private static void appendChildren(StringBuilder text, XValueContainer container, String indent, boolean expand) {
    final List<Object[]> children = new ArrayList<Object[]>();
    final CountDownLatch done = new CountDownLatch(1);
    container.computeChildren(new XCompositeNode() {
      public void addChildren(XValueChildrenList list, boolean last) {
        synchronized (children) {
          for (int i = 0; i < list.size(); i++) children.add(new Object[]{list.getName(i), list.getValue(i)});
        }
        if (last) done.countDown();
      }
      public void tooManyChildren(int remaining) { done.countDown(); }
      public void setAlreadySorted(boolean alreadySorted) { }
      public void setErrorMessage(String errorMessage) {
        synchronized (children) {
          children.add(new Object[]{"error", errorMessage});
        }
        done.countDown();
      }
      public boolean isObsolete() { return false; }
    });
    await(done);
    synchronized (children) {
      for (Object[] child : children) {
        final boolean[] hasChildren = new boolean[1];
        text.append(indent).append(child[0]).append(" = ").append(child[1] instanceof XValue ? present((XValue)child[1], hasChildren) : child[1]).append('\n');
        if (expand && hasChildren[0]) appendChildren(text, (XValue)child[1], indent + "  ", false);
      }
    }
  }

  private static String present(XValue value, final boolean[] hasChildrenShown) {
    final String[] shown = new String[1];
    final CountDownLatch done = new CountDownLatch(1);
    value.computePresentation(new XValueNode() {
      public void setPresentation(Icon icon, String type, String value, boolean hasChildren) {
        shown[0] = (type == null ? "" : "{" + type + "} ") + value;
        hasChildrenShown[0] = hasChildren;
        done.countDown();
      }
      public void setPresentation(Icon icon, String type, String separator, String value, boolean hasChildren) {
        setPresentation(icon, type, value, hasChildren);
      }
      public void setPresentation(Icon icon, String type, String value, NotNullFunction<String, String> valuePresenter, boolean hasChildren) {
        setPresentation(icon, type, valuePresenter == null ? value : valuePresenter.fun(value), hasChildren);
      }
      public void setFullValueEvaluator(XFullValueEvaluator fullValueEvaluator) { }
      public boolean isObsolete() { return false; }
    }, XValuePlace.TREE);
    await(done);
    return shown[0];
  }

  private static void await(CountDownLatch latch) {
    try {
      latch.await(WAIT_MILLIS, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void updateBreakpointPresentation(XLineBreakpoint<?> breakpoint, Icon icon, String errorMessage) {
    print("breakpoint " + describe(breakpoint) + (errorMessage == null ? ": verified" : ": " + errorMessage));
  }

  @Override
  public void reportError(String message) {
    print("error: " + message);
  }

  @Override
  public void rebuildViews() { }

  /** The user's steps at the coming stops, in turn: "over", "into" or "out". */
  void setSteps(List<String> steps) {
    mySteps.addAll(steps);
  }

  private void step(String step) {
    for (XDebugSessionListener listener : myListeners) listener.beforeSessionResume();
    mySuspendContext = null;
    print("step " + step);
    if ("into".equals(step)) myProcess.startStepInto();
    else if ("out".equals(step)) myProcess.startStepOut();
    else myProcess.startStepOver();
    for (XDebugSessionListener listener : myListeners) listener.sessionResumed();
  }

  @Override
  public void resume() {
    if (myStopped || mySuspendContext == null) return;
    for (XDebugSessionListener listener : myListeners) listener.beforeSessionResume();
    mySuspendContext = null;
    print("resumed");
    myProcess.resume();
    for (XDebugSessionListener listener : myListeners) listener.sessionResumed();
  }

  @Override
  public void stop() {
    synchronized (this) {
      if (myStopped) return;
      myStopped = true;
    }
    mySuspendContext = null;
    myProcess.stop();
    // as the stop button does: the debugged process ends with the session
    com.intellij.execution.process.ProcessHandler handler = myProcess.getProcessHandler();
    if (handler != null && !handler.isProcessTerminated()) handler.destroyProcess();
    myEvents.shutdown();
    try {
      if (!Thread.currentThread().getName().equals("debugger session events")) myEvents.awaitTermination(WAIT_MILLIS, TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    print("stopped");
    for (XDebugSessionListener listener : myListeners) listener.sessionStopped();
    synchronized (this) {
      notifyAll();
    }
  }

  /**
   * Waits until the session stops; one that has printed nothing for quietMillis, or is still going after timeoutMillis, is
   * stopped as the host's stop button does. Returns whether it stopped by itself.
   */
  public boolean awaitStop(long quietMillis, long timeoutMillis) throws InterruptedException {
    long deadline = System.currentTimeMillis() + timeoutMillis;
    synchronized (this) {
      while (!myStopped) {
        long now = System.currentTimeMillis();
        if (now >= deadline || (mySuspendContext == null && now - myLastEvent >= quietMillis)) break;
        wait(100);
      }
      if (myStopped) return true;
    }
    stop();
    return false;
  }
}
