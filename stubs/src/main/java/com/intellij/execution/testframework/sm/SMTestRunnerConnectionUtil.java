// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework.sm;

import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;

/** Stand-in for com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil: only what this project calls, see stubs/README.md. */
public class SMTestRunnerConnectionUtil {
  public static <R> R createAndAttachConsole(String p0, ProcessHandler p1, SMTRunnerConsoleProperties p2, RunnerSettings p3, Object p4) { return null; }
}
