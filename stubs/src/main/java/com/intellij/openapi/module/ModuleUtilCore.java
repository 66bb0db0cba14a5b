package com.intellij.openapi.module;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.project.Project;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.openapi.module.ModuleUtilCore: only what this project calls, see stubs/README.md. */
public class ModuleUtilCore {
  private static final java.util.Map<Project, Module> ourModules = new java.util.WeakHashMap<>();

  /** The module holding the file: the stand-in gives each project one module, which holds every file. */
  public static Module findModuleForFile(VirtualFile file, Project project) {
    if (file == null || project == null) return null;
    return projectModule(project);
  }

  /** The one module the stand-in gives the project. */
  static Module projectModule(Project project) {
    synchronized (ourModules) {
      return ourModules.computeIfAbsent(project, p -> new Module() {
        @Override
        public Project getProject() { return p; }
      });
    }
  }
  public static final Key KEY_MODULE = null;
  public static <R> R findModuleForPsiElement(Object p0) { return null; }
}
