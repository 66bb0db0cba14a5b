/*
 * Content manager whose default puts no element into any category.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;

public abstract class AbstractDiagramNodeContentManager implements DiagramNodeContentManager {
  public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
    return false;
  }
}
