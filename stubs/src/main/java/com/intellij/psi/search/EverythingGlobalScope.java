package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.search.EverythingGlobalScope: only what this project calls, see stubs/README.md. */
public class EverythingGlobalScope extends GlobalSearchScope {
  private final Project myProject;

  /**
   * contains is not overridden, so it stays false for every file here, while IntelliJ's everything
   * scope holds every file.
   */
  public EverythingGlobalScope() { this(null); }

  public EverythingGlobalScope(Project project) { myProject = project; }

  public Project getProject() { return myProject; }
}
