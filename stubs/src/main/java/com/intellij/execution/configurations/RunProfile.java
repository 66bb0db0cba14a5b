package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RunProfile: something that can be run; its state does the running. */
public class RunProfile {
  /**
   * Always null in this stub; IntelliJ's RunProfile is an interface whose implementations return a
   * state.
   */
  public RunProfileState getState(com.intellij.execution.Executor executor, com.intellij.execution.runners.ExecutionEnvironment env)
    throws com.intellij.execution.ExecutionException { return null; }
  /** The name the run is shown under. */
  public String getName() { return null; }
}
