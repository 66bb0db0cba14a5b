package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.module.ModuleManager: only what this project calls, see stubs/README.md. */
public class ModuleManager {
  private final Project myProject;

  private ModuleManager(Project project) {
    myProject = project;
  }

  public static ModuleManager getInstance(Project p0) { return new ModuleManager(p0); }
  /** The project's modules: the stand-in gives each project one module. */
  public Module[] getModules() { return new Module[]{ModuleUtilCore.projectModule(myProject)}; }
}
