package com.intellij.psi.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.psi.search.GlobalSearchScope: only what this project calls, see stubs/README.md. */
public class GlobalSearchScope extends SearchScope {
  public boolean contains(VirtualFile p0) { return false; }
  public int compare(VirtualFile p0, VirtualFile p1) { return 0; }
  public boolean isSearchInModuleContent(Module p0) { return false; }
  public boolean isSearchInLibraries() { return false; }
  public static GlobalSearchScope moduleWithDependenciesAndLibrariesScope(Module p0) { return null; }
  public boolean isSearchInModuleContent(Module p0, boolean p1) { return false; }
  public static <R> R allScope(Project p0) { return null; }
}
