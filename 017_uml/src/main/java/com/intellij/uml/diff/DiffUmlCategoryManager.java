/*
 * Returns one shared empty array on every call, so a change diagram offers no content category to
 * toggle.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;

/** The change diagram shows each node's changed members; it has no categories to switch. */
public class DiffUmlCategoryManager extends AbstractDiagramNodeContentManager {
  private static final DiagramCategory[] CATEGORIES = new DiagramCategory[0];

  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }
}
