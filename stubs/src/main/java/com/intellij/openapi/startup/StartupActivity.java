package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.startup.StartupActivity: only what this project calls, see stubs/README.md. */
public interface StartupActivity {
  /**
   * An empty default here; IntelliJ makes implementations define it.
   */
  default void runActivity(Project p0) { }
}
