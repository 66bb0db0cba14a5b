package com.intellij.execution.testframework.sm;

import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.testframework.sm.runner.ui.SMTRunnerConsoleView;

/** Stand-in for com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil: the host's test console for a run, see stubs/README.md. */
public class SMTestRunnerConnectionUtil {
  /** The test console of the framework's run; the start gives it the process's output, from which it reads the test events. */
  public static <R> R createAndAttachConsole(String frameworkName, ProcessHandler processHandler, SMTRunnerConsoleProperties properties,
                                             RunnerSettings runnerSettings, Object configurationSettings) {
    // Ignores the handler, properties and settings, where the host attaches the console to the
    // process.
    return (R)new SMTRunnerConsoleView(frameworkName);
  }
}
