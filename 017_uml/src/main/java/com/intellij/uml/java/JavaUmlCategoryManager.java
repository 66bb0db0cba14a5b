/*
 * Sorts the members shown in a Java class node into five categories by PSI type. Properties and
 * inner classes are built with an extra false flag that the first three categories leave out.
 */
package com.intellij.uml.java;

import com.intellij.diagram.AbstractDiagramNodeContentManager;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMethod;

/** Member categories of a Java class node: fields, constructors, methods, properties, inner classes. */
public class JavaUmlCategoryManager extends AbstractDiagramNodeContentManager {
  public static final DiagramCategory FIELDS = new DiagramCategory("Fields", null);
  public static final DiagramCategory CONSTRUCTORS = new DiagramCategory("Constructors", null);
  public static final DiagramCategory METHODS = new DiagramCategory("Methods", null);
  public static final DiagramCategory PROPERTIES = new DiagramCategory("Properties", null, false);
  public static final DiagramCategory INNER_CLASSES = new DiagramCategory("Inner Classes", null, false);
  private static final DiagramCategory[] CATEGORIES = {FIELDS, CONSTRUCTORS, METHODS, PROPERTIES, INNER_CLASSES};

  public DiagramCategory[] getContentCategories() {
    return CATEGORIES;
  }

  public boolean isInCategory(Object element, DiagramCategory category, DiagramState presentation) {
    // Each element fits exactly one category. A method goes to constructors or methods by
    // isConstructor, so a constructor asked about METHODS gives false.
    if (element instanceof PsiField) return category == FIELDS;
    if (element instanceof PsiMethod) {
      return ((PsiMethod)element).isConstructor() ? category == CONSTRUCTORS : category == METHODS;
    }
    // JavaProperty is tested before PsiClass; anything else, such as a package, is in no category.
    if (element instanceof JavaProperty) return category == PROPERTIES;
    if (element instanceof PsiClass) return category == INNER_CLASSES;
    return false;
  }
}
