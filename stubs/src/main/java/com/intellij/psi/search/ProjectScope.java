// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.search.ProjectScope: only what this project calls, see stubs/README.md. */
public class ProjectScope {
  public static <R> R getContentScope(Project p0) { return null; }
  public static <R> R getAllScope(Project p0) { return null; }
}
