package com.intellij.openapi.roots.impl.libraries;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

/** Stand-in for com.intellij.openapi.roots.impl.libraries.ProjectLibraryTable: the project's libraries; the stand-in host's projects have none. */
public class ProjectLibraryTable {
  private static final ProjectLibraryTable ourInstance = new ProjectLibraryTable();

  /**
   * The project is ignored and one empty table is shared; IntelliJ returns that project's own
   * libraries.
   */
  public static ProjectLibraryTable getInstance(Project project) { return ourInstance; }

  public Library[] getLibraries() { return new Library[0]; }
}
