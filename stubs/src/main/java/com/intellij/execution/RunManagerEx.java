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
  /** The before-run tasks of the configuration with the provider key: the stand-in keeps none. */
  public <T extends BeforeRunTask> java.util.List<T> getBeforeRunTasks(com.intellij.execution.configurations.RunConfiguration settings, com.intellij.openapi.util.Key<T> taskProviderId) {
    return new java.util.ArrayList<T>();
  }
}
