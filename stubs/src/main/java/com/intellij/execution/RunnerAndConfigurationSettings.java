package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

/** Stand-in for com.intellij.execution.RunnerAndConfigurationSettings: only what this project calls, see stubs/README.md. */
public class RunnerAndConfigurationSettings {
  private final RunConfiguration myConfiguration;
  public RunnerAndConfigurationSettings() { this(null); }
  public RunnerAndConfigurationSettings(RunConfiguration configuration) { myConfiguration = configuration; }
  public RunConfiguration getConfiguration() { return myConfiguration; }
  private boolean myTemporary;
  /** Whether the configuration was made for one run and is not kept; made ones are kept by default. */
  public boolean isTemporary() { return myTemporary; }
}
