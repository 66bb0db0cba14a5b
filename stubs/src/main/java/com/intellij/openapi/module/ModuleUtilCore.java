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
        /** Named after the project, as the host names the module of a folder it opens. */
        @Override
        @SuppressWarnings("unchecked")
        public String getName() { return p.getName(); }
        /** The module file the host would keep in the project's folder. */
        @Override
        public String getModuleFilePath() { return (p.getBasePath() == null ? "" : p.getBasePath()) + "/" + p.getName() + ".iml"; }
      });
    }
  }
  /**
   * Null here, where the IDE's field holds a real key.
   */
  public static final Key KEY_MODULE = null;
  /** The module of the element's file: the project's one module. */
  public static Module findModuleForPsiElement(com.intellij.psi.PsiElement element) {
    com.intellij.psi.PsiFile file = element == null ? null : element.getContainingFile();
    return file == null || file.getProject() == null ? null : projectModule(file.getProject());
  }
}
