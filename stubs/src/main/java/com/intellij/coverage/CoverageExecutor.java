package com.intellij.coverage;

/** Stand-in for com.intellij.coverage.CoverageExecutor: the host's "Run with Coverage" executor. */
public class CoverageExecutor extends com.intellij.execution.Executor {
  public static final String EXECUTOR_ID = "Coverage";
  private static final CoverageExecutor ourInstance = new CoverageExecutor();

  public static CoverageExecutor getInstance() { return ourInstance; }
}
