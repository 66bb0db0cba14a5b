package com.intellij.platform;

/** Stand-in for com.intellij.platform.ProjectTemplate: only what this project calls, see stubs/README.md. */
public class ProjectTemplate {
  /** The template's name as the New Project wizard lists it. */
  public String getName() { return null; }
  /**
   * Like getName, null here; platform templates implement both.
   */
  public String getDescription() { return null; }
}
