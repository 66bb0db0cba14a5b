package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.ProjectManagerAdapter: only what this project calls, see stubs/README.md. */
public class ProjectManagerAdapter implements ProjectManagerListener {
  public boolean canCloseProject(Project p0) { return true; }
}
