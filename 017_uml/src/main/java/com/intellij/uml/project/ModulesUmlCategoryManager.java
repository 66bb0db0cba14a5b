/*
 * Declares the two content categories of the module diagram, libraries and test dependencies, and
 * hands them to the framework as a fixed array; TEST passes one extra boolean argument to
 * DiagramCategory.
 */
package com.intellij.uml.project;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.util.PlatformIcons;

public class ModulesUmlCategoryManager extends AbstractDiagramNodeContentManager {
  public static final DiagramCategory LIBRARIES =
    new DiagramCategory("Libraries", PlatformIcons.LIBRARY_ICON, false, true);

  public static final DiagramCategory TEST = new DiagramCategory("Test dependencies", PlatformIcons.TEST_SOURCE_FOLDER, false, true, true);

  private static final DiagramCategory[] CATEGORIES = {LIBRARIES, TEST};

  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }

  public boolean isInCategory(Object element,
                              DiagramCategory category,
                              DiagramState presentation) {
    // No element is ever placed in a category here, since false is returned for every element and
    // category.
    return false;
  }
}
