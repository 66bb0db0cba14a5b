package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.configurations.RunConfigurationModule: the module a configuration runs in. */
public class RunConfigurationModule {
  private Project myProject;
  private Module myModule;

  public RunConfigurationModule() {}

  public RunConfigurationModule(Project project) {
    myProject = project;
  }

  public Project getProject() { return myProject; }

  public Module getModule() { return myModule; }

  public void setModule(Module module) { myModule = module; }
}
