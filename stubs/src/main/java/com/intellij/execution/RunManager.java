// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManager: only what this project calls, see stubs/README.md. */
public class RunManager {
  public static RunManager getInstance(Project p0) { return null; }
}
