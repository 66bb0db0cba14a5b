package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManager: only what this project calls, see stubs/README.md. */
public class RunManager {
  private static final java.util.Map<Project, RunManager> ourInstances = new java.util.WeakHashMap<Project, RunManager>();
  public static synchronized RunManager getInstance(Project project) {
    RunManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new RunManager();
      ourInstances.put(project, manager);
    }
    return manager;
  }
  /** The saved configurations of the type: the stand-in keeps none. */
  public com.intellij.execution.configurations.RunConfiguration[] getConfigurations(com.intellij.execution.configurations.ConfigurationType type) {
    return new com.intellij.execution.configurations.RunConfiguration[0];
  }
}
