// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.executors;

/** Stand-in for com.intellij.execution.executors.DefaultRunExecutor: only what this project calls, see stubs/README.md. */
public class DefaultRunExecutor {
  public static final Object EXECUTOR_ID = null;
}
