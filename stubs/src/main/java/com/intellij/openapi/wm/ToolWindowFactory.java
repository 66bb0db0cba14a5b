package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowFactory: only what this project calls, see stubs/README.md. */
public interface ToolWindowFactory {
  /**
   * Empty default here; platform tool window factories must implement this method.
   */
  default void createToolWindowContent(com.intellij.openapi.project.Project project, ToolWindow toolWindow) { }
}
