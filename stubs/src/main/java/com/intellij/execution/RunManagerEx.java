// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.RunManagerEx: only what this project calls, see stubs/README.md. */
public class RunManagerEx {
  public static RunManagerEx getInstanceEx(Project p0) { return null; }
  public void setTemporaryConfiguration(RunnerAndConfigurationSettings p0) { }
}
