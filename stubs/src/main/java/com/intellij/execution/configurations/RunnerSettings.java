package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RunnerSettings: only what this project calls, see stubs/README.md. */
public class RunnerSettings {
  public Object getData() { return null; }
}
