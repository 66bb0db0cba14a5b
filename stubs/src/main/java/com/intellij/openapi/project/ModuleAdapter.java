// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;

/** Stand-in for com.intellij.openapi.project.ModuleAdapter: only what this project calls, see stubs/README.md. */
public class ModuleAdapter {
  public void moduleAdded(Project p0, Module p1) { }
}
