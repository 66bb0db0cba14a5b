package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.PathMacroManager: only what this project calls, see stubs/README.md. */
public class PathMacroManager {
  private static final PathMacroManager ourInstance = new PathMacroManager();
  /** The stand-in has no path macros: paths stay as they are. */
  public static PathMacroManager getInstance(Object componentManager) { return ourInstance; }
  public void expandPaths(org.jdom.Element element) { }
  public void collapsePaths(org.jdom.Element element) { }
  public void collapsePathsRecursively(org.jdom.Element element) { collapsePaths(element); }
}
