/*
 * Supplies node content categories for the gems diagram: it offers an empty category array and
 * reports that no element belongs to any category.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.presentation.DiagramState;

public class GemsUmlCategoryManager implements DiagramNodeContentManager  {
  public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
    return false;
  }

  public DiagramCategory[] getContentCategories() {
    return new DiagramCategory[0];
  }
}
