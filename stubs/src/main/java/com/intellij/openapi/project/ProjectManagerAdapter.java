// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.ProjectManagerAdapter: only what this project calls, see stubs/README.md. */
public class ProjectManagerAdapter {
  public Object myProject;
  public boolean canCloseProject(Project p0) { return false; }
  public <R> R getTitle() { return null; }
}
