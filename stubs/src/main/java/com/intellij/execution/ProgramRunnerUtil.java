package com.intellij.execution;

import com.intellij.execution.configurations.ConfigurationPerRunnerSettings;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.ui.Messages;

/** Stand-in for com.intellij.execution.ProgramRunnerUtil: only what this project calls, see stubs/README.md. */
public class ProgramRunnerUtil {
  /** Runs the configuration with the executor, as the host does: by the first registered program runner that can; else the host's error. */
  public static void executeConfiguration(com.intellij.openapi.project.Project project, RunnerAndConfigurationSettings settings, Executor executor) {
    RunConfiguration configuration = settings.getConfiguration();
    for (Object instance : Extensions.getExtensions("com.intellij.programRunner")) {
      if (!(instance instanceof ProgramRunner)) continue;
      ProgramRunner runner = (ProgramRunner)instance;
      String executorId = executor instanceof com.intellij.execution.executors.DefaultDebugExecutor ? com.intellij.execution.executors.DefaultDebugExecutor.EXECUTOR_ID : "Run";
      if (!runner.canRun(executorId, configuration)) continue;
      com.intellij.xdebugger.XDebuggerManager debugger = com.intellij.xdebugger.XDebuggerManager.getInstance(project);
      if (debugger instanceof com.intellij.xdebugger.impl.XDebuggerManagerImpl) {
        ((com.intellij.xdebugger.impl.XDebuggerManagerImpl)debugger).getOut().println("-- run " + configuration.getName() + " with " + runner.getRunnerId());
      }
      try {
        runner.execute(executor, new ExecutionEnvironment(configuration, project, null, new ConfigurationPerRunnerSettings(runner.getRunnerId()), settings));
      }
      catch (ExecutionException e) {
        Messages.showErrorDialog(e.getMessage(), "Cannot run '" + configuration.getName() + "'");
      }
      return;
    }
    Messages.showErrorDialog("No runner for '" + configuration.getName() + "'", "Cannot run");
  }
}
