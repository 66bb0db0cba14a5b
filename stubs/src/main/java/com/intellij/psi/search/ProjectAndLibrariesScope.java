package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.search.ProjectAndLibrariesScope: the project's files and its libraries (every file the stand-in host has). */
public class ProjectAndLibrariesScope extends GlobalSearchScope {
  private final Project myProject;

  public ProjectAndLibrariesScope(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  @Override
  public boolean contains(VirtualFile file) {
    return true;
  }

  @Override
  public boolean isSearchInLibraries() {
    return true;
  }
}
