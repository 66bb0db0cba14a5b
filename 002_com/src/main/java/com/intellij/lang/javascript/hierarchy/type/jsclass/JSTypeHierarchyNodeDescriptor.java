/*
 * Holds one JavaScript class as a type hierarchy node; the base descriptor stores it as a plain
 * element, and getJsClass casts it back.
 */
package com.intellij.lang.javascript.hierarchy.type.jsclass;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.project.Project;

/** A node of the type hierarchy: one class or interface. */
public class JSTypeHierarchyNodeDescriptor extends HierarchyNodeDescriptor {
  public JSTypeHierarchyNodeDescriptor(Project project, HierarchyNodeDescriptor parentDescriptor, JSClass jsClass, boolean isBase) {
    super(project, parentDescriptor, jsClass, isBase);
  }

  public JSClass getJsClass() {
    return (JSClass)myElement;
  }

  /**
   * A node counts as valid only while its element exists and the PSI still reports it as valid
   * after edits.
   */
  public boolean isValid() {
    return myElement != null && myElement.isValid();
  }
}
