// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyBrowserManager: only what this project calls, see stubs/README.md. */
public class HierarchyBrowserManager {
  public static HierarchyBrowserManager getInstance(Project p0) { return null; }
  public <R> R getState() { return null; }
}
