package com.intellij.ide.hierarchy;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyBrowser: only what this project calls, see stubs/README.md. */
public class HierarchyBrowser {
  protected final com.intellij.openapi.project.Project myProject;

  public HierarchyBrowser() { this(null); }

  public HierarchyBrowser(com.intellij.openapi.project.Project project) { myProject = project; }

  public void changeView(String typeName) { }
}
