/*
 * Builds the function type hierarchy view on the prototype tree, choosing its direction from the
 * hierarchy kind the view asks for.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * Type hierarchy view for a plain JavaScript function used as a constructor: its supertypes are the constructors its
 * prototype is made from, its subtypes the constructors whose prototype is made from it.
 */
public class JSFunctionHierarchyBrowser extends TypeHierarchyBrowserBase {
  public JSFunctionHierarchyBrowser(Project project, JSNamedElement function) {
    super(project, function);
  }

  @Override
  protected HierarchyTreeStructure createHierarchyTreeStructure(@NotNull final String typeName, @NotNull final PsiElement psiElement) {
    // The element is cast to a named element without a check in both branches, so the view must
    // only be opened on such an element.
    if (SUPERTYPES_HIERARCHY_TYPE.equals(typeName)) {
      return new JSFunctionHierarchyTreeStructure(myProject, (JSNamedElement)psiElement, true);
    }
    // the full type hierarchy of a function opens on its subtypes
    return new JSFunctionHierarchyTreeStructure(myProject, (JSNamedElement)psiElement, false);
  }
}
