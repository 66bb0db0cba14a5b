package com.intellij.openapi.project.ex;

/** Stand-in for com.intellij.openapi.project.ex.ProjectManagerEx: only what this project calls, see stubs/README.md. */
public class ProjectManagerEx {
  private static final ProjectManagerEx ourInstance = new ProjectManagerEx();
  public static ProjectManagerEx getInstanceEx() { return ourInstance; }
  /**
   * This stub closes nothing and always reports true; IntelliJ closes and disposes the project.
   */
  public boolean closeAndDispose(com.intellij.openapi.project.Project project) { return true; }
}
