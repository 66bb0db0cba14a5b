package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManagerEx: only what this project calls, see stubs/README.md. */
public class RunManagerEx {
  private static final RunManagerEx ourInstance = new RunManagerEx();
  public static RunManagerEx getInstanceEx(Project p0) { return ourInstance; }
  /** The configurations of the type the user has saved: the stand-in keeps none. */
  public RunnerAndConfigurationSettings[] getConfigurationSettings(com.intellij.execution.configurations.ConfigurationType type) {
    return new RunnerAndConfigurationSettings[0];
  }
  public void setTemporaryConfiguration(RunnerAndConfigurationSettings p0) { }
}
