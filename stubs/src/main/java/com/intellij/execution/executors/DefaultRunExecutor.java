package com.intellij.execution.executors;

/** Stand-in for com.intellij.execution.executors.DefaultRunExecutor: the plain "Run" executor. */
public class DefaultRunExecutor extends com.intellij.execution.Executor {
  public static final String EXECUTOR_ID = "Run";
  private static final DefaultRunExecutor ourInstance = new DefaultRunExecutor();
  public static com.intellij.execution.Executor getRunExecutorInstance() { return ourInstance; }
}
