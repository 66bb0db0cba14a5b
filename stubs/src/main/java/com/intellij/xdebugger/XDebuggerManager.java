package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.breakpoints.XBreakpointManager;
import java.util.List;
import javax.swing.Icon;

/** Stand-in for com.intellij.xdebugger.XDebuggerManager: only what this project calls, see stubs/README.md. */
public abstract class XDebuggerManager {
  /**
   * Managers are held in a weak map keyed by project, whereas IntelliJ gets the manager as a
   * project service.
   */
  private static final java.util.Map<Project, XDebuggerManager> ourInstances = new java.util.WeakHashMap<Project, XDebuggerManager>();
  /** The project's debugger manager (one per project): its sessions print their events, see impl.XDebugSessionImpl. */
  public static synchronized XDebuggerManager getInstance(Project project) {
    XDebuggerManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new com.intellij.xdebugger.impl.XDebuggerManagerImpl(project);
      ourInstances.put(project, manager);
    }
    return manager;
  }
  public abstract XBreakpointManager getBreakpointManager();
  public abstract <T extends XDebugProcess> List<? extends T> getDebugProcesses(Class<T> processClass);
  public abstract XDebugSession startSession(ProgramRunner runner, ExecutionEnvironment environment, RunContentDescriptor contentToReuse,
                                             XDebugProcessStarter processStarter) throws ExecutionException;
  public abstract XDebugSession startSessionAndShowTab(String sessionName, Icon icon, RunContentDescriptor contentToReuse,
                                                       boolean showToolWindowOnSuspendOnly, XDebugProcessStarter starter) throws ExecutionException;
}
