// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.configurations.RunConfigurationModule: only what this project calls, see stubs/README.md. */
public class RunConfigurationModule {
  public RunConfigurationModule() {}
  public RunConfigurationModule(Project p0) {}
}
