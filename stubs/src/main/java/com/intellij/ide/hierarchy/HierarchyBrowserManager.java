package com.intellij.ide.hierarchy;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.ide.hierarchy.HierarchyBrowserManager: only what this project calls, see stubs/README.md. */
public class HierarchyBrowserManager {
  /** The hierarchy views' settings. */
  public static class State {
    public boolean SORT_ALPHABETICALLY = true;
  }

  private static final HierarchyBrowserManager ourInstance = new HierarchyBrowserManager();
  private final State myState = new State();

  /**
   * One instance for every project; host's is per project.
   */
  public static HierarchyBrowserManager getInstance(Project project) { return ourInstance; }
  public State getState() { return myState; }
}
