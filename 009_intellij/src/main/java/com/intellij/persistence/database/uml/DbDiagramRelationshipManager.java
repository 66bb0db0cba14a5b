/*
 * Reports no relationships and no content categories for database elements, so this manager adds
 * no edges to a diagram.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipManager;
import com.intellij.persistence.database.psi.DbElement;

import org.jetbrains.annotations.Nullable;

public class DbDiagramRelationshipManager implements DiagramRelationshipManager<DbElement> {
  /**
   * A shared zero-length array, so every call returns the same object without allocating a new
   * one.
   */
  private static final DiagramCategory[] CATEGORIES = new DiagramCategory[0];

  @Nullable
  public DiagramRelationshipInfo getDependencyInfo(DbElement e1, DbElement e2, DiagramCategory category) {
    // Returns null for every pair of elements and every category.
    return null;
  }

  @Override
  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }
}
