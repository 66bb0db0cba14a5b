package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionResult: only what this project calls, see stubs/README.md. */
public class ExecutionResult {
  private com.intellij.execution.ui.ExecutionConsole myConsole;
  private com.intellij.execution.process.ProcessHandler myProcessHandler;

  public ExecutionResult() {}

  protected ExecutionResult(com.intellij.execution.ui.ExecutionConsole console, com.intellij.execution.process.ProcessHandler processHandler) {
    myConsole = console;
    myProcessHandler = processHandler;
  }

  public <R> R getProcessHandler() { return (R)myProcessHandler; }
  public <R> R getExecutionConsole() { return (R)myConsole; }
}
