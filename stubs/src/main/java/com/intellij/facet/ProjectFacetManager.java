package com.intellij.facet;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.facet.ProjectFacetManager: the facets of a project's modules. */
public class ProjectFacetManager {
  private static final ProjectFacetManager ourInstance = new ProjectFacetManager();

  /**
   * Shared by all projects, unlike the IDE.
   */
  public static ProjectFacetManager getInstance(Project project) { return ourInstance; }

  /** The type's default settings. */
  public <F, C> C createDefaultConfiguration(FacetType<F, C> type) { return type.createDefaultConfiguration(); }
}
