package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManagerEx: only what this project calls, see stubs/README.md. */
public class RunManagerEx {
  private static final java.util.Map<Project, RunManagerEx> ourInstances = new java.util.WeakHashMap<Project, RunManagerEx>();
  private Project myProject;
  private final java.util.List<RunnerAndConfigurationSettings> mySettings = new java.util.ArrayList<RunnerAndConfigurationSettings>();

  public static synchronized RunManagerEx getInstanceEx(Project p0) {
    RunManagerEx manager = ourInstances.get(p0);
    if (manager == null) {
      manager = new RunManagerEx();
      manager.myProject = p0;
      ourInstances.put(p0, manager);
    }
    return manager;
  }
  /** The configurations of the type added with addConfiguration (the stand-in keeps no saved ones). */
  public synchronized RunnerAndConfigurationSettings[] getConfigurationSettings(com.intellij.execution.configurations.ConfigurationType type) {
    java.util.List<RunnerAndConfigurationSettings> result = new java.util.ArrayList<RunnerAndConfigurationSettings>();
    for (RunnerAndConfigurationSettings settings : mySettings) {
      if (settings.getConfiguration() != null && settings.getConfiguration().getType() == type) result.add(settings);
    }
    return result.toArray(new RunnerAndConfigurationSettings[0]);
  }
  /** A new configuration of the factory, named name; not kept until addConfiguration. */
  public RunnerAndConfigurationSettings createConfiguration(String name, com.intellij.execution.configurations.ConfigurationFactory factory) {
    return RunManager.getInstance(myProject).createRunConfiguration(name, factory);
  }
  public synchronized void addConfiguration(RunnerAndConfigurationSettings settings, boolean shared) {
    if (!mySettings.contains(settings)) mySettings.add(settings);
  }
  public void setTemporaryConfiguration(RunnerAndConfigurationSettings p0) { }
  /** The before-run tasks of the configuration with the provider key: the stand-in keeps none. */
  public <T extends BeforeRunTask> java.util.List<T> getBeforeRunTasks(com.intellij.execution.configurations.RunConfiguration settings, com.intellij.openapi.util.Key<T> taskProviderId) {
    return new java.util.ArrayList<T>();
  }
}
