package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.search.ProjectScope: only what this project calls, see stubs/README.md. */
public class ProjectScope {
  public static GlobalSearchScope getContentScope(Project project) { return GlobalSearchScope.projectScope(project); }
  public static GlobalSearchScope getAllScope(Project project) { return GlobalSearchScope.allScope(project); }
  public static GlobalSearchScope getProjectScope(Project project) { return GlobalSearchScope.projectScope(project); }
}
