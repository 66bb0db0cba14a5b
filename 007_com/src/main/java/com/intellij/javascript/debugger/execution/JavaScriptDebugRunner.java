/*
 * Starts a debug session for either kind of JavaScript debug configuration. execute reads the
 * engine id, page URL and a file finder from the run profile and resolves the engine. It opens the
 * connection on the calling thread, and only then asks the debugger manager for a session. The
 * engine builds that session's process from the same connection, finder and URL.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javascript.debugger.engine.JSDebugEngine;
import com.intellij.javascript.debugger.impl.BrowserConnection;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import com.jetbrains.javascript.debugger.Urls;

/**
 * Debugs a JavaScript debug configuration, local or remote: the engine of its browser opens the connection (on a
 * preliminary page, so the breakpoints are set before the page loads), and the session's process is the engine's debug
 * process on it, which opens the page.
 */
public class JavaScriptDebugRunner extends ProgramRunner {
  @Override
  public String getRunnerId() {
    return "JavaScriptDebugRunner";
  }

  @Override
  public boolean canRun(String executorId, RunProfile profile) {
    // Only the debug executor is accepted, so running these configurations with the plain Run
    // executor finds no runner here.
    return DefaultDebugExecutor.EXECUTOR_ID.equals(executorId) &&
           (profile instanceof JavaScriptDebugConfiguration || profile instanceof RemoteJavaScriptDebugConfiguration);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void execute(Executor executor, ExecutionEnvironment environment) throws ExecutionException {
    final Project project = environment.getProject();
    final String engineId;
    final String url;
    final DebuggableFileFinder finder;
    if (environment.getRunProfile() instanceof RemoteJavaScriptDebugConfiguration) {
      // a page served from elsewhere: its scripts are found through the configuration's URL mappings
      RemoteJavaScriptDebugConfiguration configuration = (RemoteJavaScriptDebugConfiguration)environment.getRunProfile();
      engineId = configuration.getEngineId();
      url = configuration.getSettings().getFileUrl();
      finder = new RemoteDebuggingFileFinder(configuration.getSettings().getMappings());
    }
    else {
      // Every other profile is cast to the local type, since canRun admits only these two types.
      JavaScriptDebugConfiguration configuration = (JavaScriptDebugConfiguration)environment.getRunProfile();
      engineId = configuration.getEngineId();
      url = configuration.getFileUrl();
      // The page's own URL becomes the finder's base URL, and file URLs map straight back to
      // project files.
      finder = new DebuggableFileFinderImpl(project, Urls.newFromIdea(url));
    }
    // The unchecked cast lets the connection opened below go back into the same engine's
    // createDebugProcess. A null id skips the lookup and fails just below.
    final JSDebugEngine<BrowserConnection> engine = engineId == null ? null : (JSDebugEngine<BrowserConnection>)JSDebugEngine.findById(engineId);
    if (engine == null) {
      throw new ExecutionException("No browser to debug in: " + engineId);
    }
    // Passing true asks for the preliminary-page start described on openConnection. A failure here
    // throws before any session exists.
    final BrowserConnection connection = engine.openConnection(true);
    XDebuggerManager.getInstance(project).startSession(this, environment, null, new XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) {
        // Runs when the session starts. The page URL goes in as previousLocationUrl, and there is
        // no execution result to pass.
        return engine.createDebugProcess(session, finder, connection, url, null);
      }
    });
  }
}
