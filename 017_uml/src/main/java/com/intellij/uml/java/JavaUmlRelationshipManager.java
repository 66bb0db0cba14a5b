/*
 * Supplies a single "Dependencies" category with its icon, but getDependencyInfo returns null for
 * every pair, so no relationship is reported between any two elements.
 */
package com.intellij.uml.java;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipManager;
import com.intellij.psi.PsiElement;

import icons.UmlIcons;

import org.jetbrains.annotations.Nullable;

public class JavaUmlRelationshipManager implements DiagramRelationshipManager<PsiElement> {
  private static final DiagramCategory[] CATEGORIES = new DiagramCategory[]{
    new DiagramCategory("Dependencies", UmlIcons.Dependencies)
  };

  @Nullable
  @Override
  public DiagramRelationshipInfo getDependencyInfo(PsiElement e1, PsiElement e2, DiagramCategory category) {
    return null;
  }

  public DiagramCategory[] getContentCategories() {
    // Returns the shared static array itself, not a copy.
    return CATEGORIES;
  }
}
