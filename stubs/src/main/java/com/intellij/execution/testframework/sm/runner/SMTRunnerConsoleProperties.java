// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;

/** Stand-in for com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties: only what this project calls, see stubs/README.md. */
public class SMTRunnerConsoleProperties {
  public SMTRunnerConsoleProperties() {}
  public SMTRunnerConsoleProperties(RunConfiguration p0, String p1, Executor p2) {}
}
