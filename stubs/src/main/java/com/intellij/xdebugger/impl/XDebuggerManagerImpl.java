package com.intellij.xdebugger.impl;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import com.intellij.xdebugger.impl.breakpoints.XBreakpointManagerImpl;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import org.jdom.Element;

/**
 * Stand-in for the host's debugger manager: starts sessions (the process made by the starter, the events printed to the
 * output) and keeps the project's breakpoints, read from the workspace as the host stores them.
 */
@State(name = "XDebuggerManager", storages = @Storage(file = "$WORKSPACE_FILE$"))
public class XDebuggerManagerImpl extends XDebuggerManager implements PersistentStateComponent<Element> {
  private final Project myProject;
  private final XBreakpointManagerImpl myBreakpointManager;
  private final List<XDebugSessionImpl> mySessions = new ArrayList<XDebugSessionImpl>();
  private PrintStream myOut = System.out;
  private List<String> mySteps = new ArrayList<String>();

  public XDebuggerManagerImpl(Project project) {
    myProject = project;
    myBreakpointManager = new XBreakpointManagerImpl(project);
  }

  /** Where sessions print their events. */
  public void setOut(PrintStream out) {
    myOut = out;
    myBreakpointManager.setOut(out);
  }

  public PrintStream getOut() {
    return myOut;
  }

  /** The user's steps at the stops of the sessions to come ("over", "into", "out"); at the others the user resumes. */
  public void setSteps(List<String> steps) {
    mySteps = new ArrayList<String>(steps);
  }

  @Override
  public XBreakpointManager getBreakpointManager() {
    return myBreakpointManager;
  }

  /** The last session started, or null. */
  public synchronized XDebugSessionImpl getCurrentSession() {
    return mySessions.isEmpty() ? null : mySessions.get(mySessions.size() - 1);
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized <T extends XDebugProcess> List<? extends T> getDebugProcesses(Class<T> processClass) {
    List<T> result = new ArrayList<T>();
    for (XDebugSessionImpl session : mySessions) {
      if (processClass.isInstance(session.getDebugProcess())) result.add((T)session.getDebugProcess());
    }
    return result;
  }

  @Override
  public XDebugSession startSession(ProgramRunner runner, ExecutionEnvironment environment, RunContentDescriptor contentToReuse,
                                    XDebugProcessStarter processStarter) throws ExecutionException {
    XDebugSessionImpl session = new XDebugSessionImpl(this, myProject, environment.getRunProfile(), myOut);
    return start(session, processStarter);
  }

  @Override
  public XDebugSession startSessionAndShowTab(String sessionName, Icon icon, RunContentDescriptor contentToReuse,
                                              boolean showToolWindowOnSuspendOnly, XDebugProcessStarter starter) throws ExecutionException {
    return start(new XDebugSessionImpl(this, myProject, null, myOut), starter);
  }

  private XDebugSession start(XDebugSessionImpl session, XDebugProcessStarter starter) throws ExecutionException {
    synchronized (this) {
      mySessions.add(session);
    }
    session.setSteps(mySteps);
    session.init(starter.start(session));
    return session;
  }

  /**
   * Waits until every session started has stopped, or all of them have gone quiet together (none paused, no event for
   * quietMillis; a session may start another, as a server's run starts the debugger of its page), or the timeout has
   * passed; the sessions still running are then stopped, the latest first, as the user's stop buttons do.
   */
  public void awaitStop(long quietMillis, long timeoutMillis) throws InterruptedException {
    long deadline = System.currentTimeMillis() + timeoutMillis;
    while (System.currentTimeMillis() < deadline) {
      boolean busy = false;
      for (XDebugSessionImpl session : sessions()) {
        busy |= !session.isStopped() && (session.isSuspended() || System.currentTimeMillis() - session.lastEvent() < quietMillis);
      }
      if (!busy) break;
      Thread.sleep(100);
    }
    List<XDebugSessionImpl> sessions = sessions();
    for (int i = sessions.size() - 1; i >= 0; i--) {
      if (!sessions.get(i).isStopped()) sessions.get(i).stop();
    }
  }

  private synchronized List<XDebugSessionImpl> sessions() {
    return new ArrayList<XDebugSessionImpl>(mySessions);
  }

  XBreakpointManagerImpl getBreakpoints() {
    return myBreakpointManager;
  }

  @Override
  public void loadState(Element state) {
    Element breakpoints = state.getChild("breakpoint-manager");
    if (breakpoints != null) myBreakpointManager.loadState(breakpoints);
  }
}
