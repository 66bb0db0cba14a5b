/*
 * Starts a file's run configuration under the debug executor and waits for the debugger sessions
 * to stop. Native programs go to NativeDebug instead. For other files, the debugger manager first
 * gets the output stream and the user's steps and loads the project's stored state. Then the first
 * registered runner that accepts the configuration executes it. The result is -1 when no
 * configuration or runner is found, 1 when the debugger fails to start, and 0 otherwise.
 */
package start;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationPerRunnerSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.impl.XDebuggerManagerImpl;

/**
 * --debug FILE: like --run, under the debug executor: the file's run configuration is handed to the registered program
 * runner that runs it under that executor, which starts the debugger session; the session's events are printed by the
 * host's debugger (XDebuggerManager). A refusal is printed. The project's breakpoints come from its workspace (--project
 * DIR); the start waits until the sessions stop (a run may start another, as a server's run the debugger of its page),
 * and stops them once they have gone quiet, as the user's stop buttons do.
 * STEPs after FILE (over, into, out) are the user's steps at the first stops; at the others the user resumes.
 */
public final class Debug {
  /**
   * Both values, in milliseconds, go unchanged to NativeDebug and to awaitStop.
   */
  private static final long QUIET_MILLIS = 10000;
  private static final long TIMEOUT_MILLIS = 60000;

  private Debug() {
  }

  public static int debug(Host host, String path) throws Exception {
    return debug(host, path, java.util.Collections.<String>emptyList());
  }

  public static int debug(Host host, String path, java.util.List<String> steps) throws Exception {
    if (NativeDebug.isProgram(path)) return NativeDebug.debug(host, path, QUIET_MILLIS, TIMEOUT_MILLIS);
    RunConfiguration configuration = host.configurationFor(path);
    if (configuration == null) return -1;
    XDebuggerManagerImpl manager = (XDebuggerManagerImpl)XDebuggerManager.getInstance(host.getProject());
    manager.setOut(host.getOut());
    manager.setSteps(steps);
    // State is loaded after output and steps are set and before any runner starts, so the
    // workspace's breakpoints are in place when the session begins.
    host.loadProjectState(manager);
    Executor executor = DefaultDebugExecutor.getDebugExecutorInstance();
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.programRunner")) {
      if (!(entry.instance instanceof ProgramRunner)) continue;
      ProgramRunner runner = (ProgramRunner)entry.instance;
      // Only the first runner that can run the configuration under the debug executor is used; the
      // loop returns from inside.
      if (!runner.canRun(DefaultDebugExecutor.EXECUTOR_ID, configuration)) continue;
      host.getOut().println("-- debug with " + runner.getRunnerId());
      try {
        runner.execute(executor, new ExecutionEnvironment(configuration, host.getProject(), null,
                                                           new ConfigurationPerRunnerSettings(runner.getRunnerId()), null));
      }
      catch (Exception | LinkageError e) {
        host.getOut().println("the debugger did not start: " + e);
        return 1;
      }
      manager.awaitStop(QUIET_MILLIS, TIMEOUT_MILLIS);
      return 0;
    }
    host.getOut().println(path + ": no program runner debugs this configuration");
    return -1;
  }
}
