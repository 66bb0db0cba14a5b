package com.intellij.ide.impl;

/** Stand-in for com.intellij.ide.impl.ProjectUtil: only what this project calls, see stubs/README.md. */
public class ProjectUtil {
  /** The stand-in host has no project windows to bring to front. */
  public static void focusProjectWindow(com.intellij.openapi.project.Project project, boolean stealFocusIfAppInactive) { }
  /** Where new projects go by default: the user's projects folder. */
  public static String getBaseDir() { return new java.io.File(System.getProperty("user.home"), "IdeaProjects").getPath(); }
  /**
   * Closes nothing and reports failure; the host closes the project.
   */
  public static boolean closeAndDispose(com.intellij.openapi.project.Project project) { return false; }
}
