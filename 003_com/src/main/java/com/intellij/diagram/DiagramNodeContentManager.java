/*
 * Lists a diagram's content categories and tells whether an element falls in one under a given
 * diagram state.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;

public interface DiagramNodeContentManager {
  DiagramCategory[] getContentCategories();
  boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation);
}
