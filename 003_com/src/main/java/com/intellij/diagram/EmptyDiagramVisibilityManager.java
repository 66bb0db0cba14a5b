/*
 * Visibility manager for diagrams without levels: it lists none, has no current level and ignores
 * attempts to set one. Every element gets the same shared level object. One INSTANCE can serve
 * everyone because the class keeps no state.
 */
package com.intellij.diagram;

public class EmptyDiagramVisibilityManager implements DiagramVisibilityManager {
  public static final EmptyDiagramVisibilityManager INSTANCE = new EmptyDiagramVisibilityManager();
  /** Every element's level where a diagram has no visibility levels: it has no name. */
  private static final VisibilityLevel NONE = new VisibilityLevel("");

  public VisibilityLevel[] getVisibilityLevels() { return new VisibilityLevel[0]; }
  public VisibilityLevel getCurrentVisibilityLevel() { return null; }
  public void setCurrentVisibilityLevel(VisibilityLevel level) { }
  public VisibilityLevel getVisibilityLevel(Object element) { return NONE; }
}
