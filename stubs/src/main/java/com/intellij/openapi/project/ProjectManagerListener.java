// Stand-in for the host's com.intellij.openapi.project.ProjectManagerListener: told when projects open and close.
package com.intellij.openapi.project;

public interface ProjectManagerListener {
  default void projectOpened(Project project) { }
  default boolean canCloseProject(Project project) { return true; }
  default void projectClosed(Project project) { }
  default void projectClosing(Project project) { }
}
