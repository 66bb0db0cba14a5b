package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.RunnerSettings: a program runner's settings for one configuration. */
public class RunnerSettings {
  private final Object myData;

  public RunnerSettings() { this(null, null); }
  /** The runner's data (its createConfigurationData) for the profile. */
  public RunnerSettings(Object data, RunProfile profile) { myData = data; }
  public Object getData() { return myData; }
}
