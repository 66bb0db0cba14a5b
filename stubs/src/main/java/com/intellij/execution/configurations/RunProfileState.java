package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RunProfileState: only what this project calls, see stubs/README.md. */
public class RunProfileState {
  /** Starts what the state runs. */
  public com.intellij.execution.ExecutionResult execute(com.intellij.execution.Executor executor,
                                                        com.intellij.execution.runners.ProgramRunner runner)
    throws com.intellij.execution.ExecutionException { return null; }
}
