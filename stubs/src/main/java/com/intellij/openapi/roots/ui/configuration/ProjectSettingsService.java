package com.intellij.openapi.roots.ui.configuration;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.roots.ui.configuration.ProjectSettingsService: only what this project calls, see stubs/README.md. */
public class ProjectSettingsService {
  /**
   * Always null here; IntelliJ returns the project's service.
   */
  public static ProjectSettingsService getInstance(Project p0) { return null; }
  public void openModuleSettings(com.intellij.openapi.module.Module module) { }
}
