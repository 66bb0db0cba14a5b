// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import com.intellij.openapi.actionSystem.AnAction;

/** Stand-in for com.intellij.execution.DefaultExecutionResult: only what this project calls, see stubs/README.md. */
public class DefaultExecutionResult extends ExecutionResult {
  public void setRestartActions(AnAction[] p0) { }
}
