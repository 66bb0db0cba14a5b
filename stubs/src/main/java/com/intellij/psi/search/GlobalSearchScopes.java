package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.search.GlobalSearchScopes: only what this project calls, see stubs/README.md. */
public class GlobalSearchScopes {
  /**
   * Null here, where IntelliJ returns a scope over the directory's files.
   */
  public static <R> R directoryScope(Project p0, VirtualFile p1, boolean p2) { return null; }
  /** The project's test sources; the stand-in keeps no test roots apart, so all the project's files. */
  public static GlobalSearchScope projectTestScope(Project project) { return GlobalSearchScope.projectScope(project); }
}
