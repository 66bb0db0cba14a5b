package com.intellij.execution.runners;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.runners.ExecutionEnvironment: only what this project calls, see stubs/README.md. */
public class ExecutionEnvironment {
  private Project myProject;

  public ExecutionEnvironment() {}

  public ExecutionEnvironment(Project project) {
    myProject = project;
  }

  public Project getProject() { return myProject; }
}
