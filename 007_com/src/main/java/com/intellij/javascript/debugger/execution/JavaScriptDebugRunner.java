package com.intellij.javascript.debugger.execution;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javascript.debugger.engine.JSDebugEngine;
import com.intellij.javascript.debugger.impl.BrowserConnection;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XDebugProcess;
import com.intellij.xdebugger.XDebugProcessStarter;
import com.intellij.xdebugger.XDebugSession;
import com.intellij.xdebugger.XDebuggerManager;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;
import com.jetbrains.javascript.debugger.Urls;

/**
 * Debugs a JavaScript debug configuration: the engine of its browser opens the connection (on a preliminary page, so the
 * breakpoints are set before the page loads), and the session's process is the engine's debug process on it, which opens
 * the page.
 */
public class JavaScriptDebugRunner extends ProgramRunner {
  @Override
  public String getRunnerId() {
    return "JavaScriptDebugRunner";
  }

  @Override
  public boolean canRun(String executorId, RunProfile profile) {
    return DefaultDebugExecutor.EXECUTOR_ID.equals(executorId) && profile instanceof JavaScriptDebugConfiguration;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void execute(Executor executor, ExecutionEnvironment environment) throws ExecutionException {
    JavaScriptDebugConfiguration configuration = (JavaScriptDebugConfiguration)environment.getRunProfile();
    final JSDebugEngine<BrowserConnection> engine = (JSDebugEngine<BrowserConnection>)JSDebugEngine.findById(configuration.getEngineId());
    if (engine == null) {
      throw new ExecutionException("No browser to debug in: " + configuration.getEngineId());
    }
    final Project project = environment.getProject();
    final String url = configuration.getFileUrl();
    final BrowserConnection connection = engine.openConnection(true);
    XDebuggerManager.getInstance(project).startSession(this, environment, null, new XDebugProcessStarter() {
      @Override
      public XDebugProcess start(XDebugSession session) {
        return engine.createDebugProcess(session, new DebuggableFileFinderImpl(project, Urls.newFromIdea(url)), connection, url, null);
      }
    });
  }
}
