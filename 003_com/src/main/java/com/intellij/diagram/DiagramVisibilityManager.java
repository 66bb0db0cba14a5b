/*
 * Lists the visibility levels, holds the current one and gives each element's level.
 */
package com.intellij.diagram;

public interface DiagramVisibilityManager {
  VisibilityLevel[] getVisibilityLevels();
  VisibilityLevel getCurrentVisibilityLevel();
  void setCurrentVisibilityLevel(VisibilityLevel level);
  VisibilityLevel getVisibilityLevel(Object element);
}
