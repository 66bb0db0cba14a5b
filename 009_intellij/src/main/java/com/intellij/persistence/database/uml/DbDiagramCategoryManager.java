/*
 * Sorts the columns shown inside a database diagram node into two categories, key columns and
 * other columns. isInCategory places a DbColumnElement in exactly one of them by its isPrimary
 * flag. Any other element, or any other category, gives false.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.persistence.database.psi.DbColumnElement;

import icons.DatabaseIcons;

public class DbDiagramCategoryManager extends AbstractDiagramNodeContentManager {
  private static final DiagramCategory COLUMNS = new DiagramCategory("Columns", DatabaseIcons.Col, true);
  private static final DiagramCategory ID_COLUMNS = new DiagramCategory("Key columns", DatabaseIcons.ColGoldKey, true);
  /**
   * Key columns come first in this array, which is the order getContentCategories reports.
   */
  private static final DiagramCategory[] CATEGORIES = new DiagramCategory[]{ID_COLUMNS, COLUMNS};
  /**
   * Returns the shared static array itself, not a copy.
   */
  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }

  public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
    if (COLUMNS.equals(category)) {
      return element instanceof DbColumnElement && !((DbColumnElement)element).isPrimary();
    }
    if (ID_COLUMNS.equals(category)) {
      return element instanceof DbColumnElement && ((DbColumnElement)element).isPrimary();
    }
    return false;
  }
}
