package com.intellij.execution.testframework.sm.runner;

import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunConfiguration;

/** Stand-in for com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties: only what this project calls, see stubs/README.md. */
public class SMTRunnerConsoleProperties {
  public SMTRunnerConsoleProperties() {}
  /**
   * All three arguments are ignored here. The host's properties keep the configuration, framework
   * name and executor.
   */
  public SMTRunnerConsoleProperties(RunConfiguration p0, String p1, Executor p2) {}
  private final java.util.List<com.intellij.execution.filters.Filter> myStackTraceFilters = new java.util.ArrayList<com.intellij.execution.filters.Filter>();
  /** A filter for the stack traces of failed tests. */
  public void addStackTraceFilter(com.intellij.execution.filters.Filter filter) { myStackTraceFilters.add(filter); }
}
