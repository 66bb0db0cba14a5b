package com.intellij.execution;

import com.intellij.openapi.actionSystem.AnAction;

/** Stand-in for com.intellij.execution.DefaultExecutionResult: only what this project calls, see stubs/README.md. */
public class DefaultExecutionResult extends ExecutionResult {
  public DefaultExecutionResult() {}

  public DefaultExecutionResult(com.intellij.execution.ui.ExecutionConsole console, com.intellij.execution.process.ProcessHandler processHandler,
                                AnAction... actions) {
    // The actions are dropped here; the platform keeps them.
    super(console, processHandler);
  }

  public void setRestartActions(AnAction[] p0) { }
}
