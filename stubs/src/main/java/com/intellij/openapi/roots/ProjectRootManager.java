package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.roots.ProjectRootManager: only what this project calls, see stubs/README.md. */
public class ProjectRootManager {
  public static ProjectRootManager getInstance(Project p0) { return null; }
  public ProjectFileIndex getFileIndex() { return new ProjectFileIndex(); }
}
