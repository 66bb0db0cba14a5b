// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.executors;

/** Stand-in for com.intellij.execution.executors.DefaultDebugExecutor: only what this project calls, see stubs/README.md. */
public class DefaultDebugExecutor {
  public static final String EXECUTOR_ID = "Debug";
}
