// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.module.ModuleManager: only what this project calls, see stubs/README.md. */
public class ModuleManager {
  public static ModuleManager getInstance(Project p0) { return null; }
  public <R> R getModules() { return null; }
}
