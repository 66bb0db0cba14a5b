package com.intellij.execution.executors;

/** Stand-in for com.intellij.execution.executors.DefaultDebugExecutor: only what this project calls, see stubs/README.md. */
public class DefaultDebugExecutor extends com.intellij.execution.Executor {
  public static final String EXECUTOR_ID = "Debug";
  private static final DefaultDebugExecutor ourInstance = new DefaultDebugExecutor();
  public static com.intellij.execution.Executor getDebugExecutorInstance() { return ourInstance; }
}
