// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import com.intellij.execution.configurations.RunConfiguration;

/** Stand-in for com.intellij.execution.RunnerAndConfigurationSettings: only what this project calls, see stubs/README.md. */
public class RunnerAndConfigurationSettings {
  public RunConfiguration getConfiguration() { return null; }
}
