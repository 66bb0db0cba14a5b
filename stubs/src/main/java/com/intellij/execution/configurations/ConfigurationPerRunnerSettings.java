package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.ConfigurationPerRunnerSettings: the settings of one runner for a configuration. */
public class ConfigurationPerRunnerSettings {
  private final String myRunnerId;

  public ConfigurationPerRunnerSettings(String runnerId) {
    myRunnerId = runnerId;
  }

  public String getRunnerId() { return myRunnerId; }
}
