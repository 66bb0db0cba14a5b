/*
 * Roots the tree at the topmost superclass of the given class, with each class of the chain as the
 * only child of the one above it, and passes the innermost descriptor, the class itself, to the
 * subtypes structure.
 */
package com.intellij.lang.javascript.hierarchy.type.jsclass;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.openapi.project.Project;
import java.util.ArrayList;
import java.util.List;

/** The whole type hierarchy of a class: the chain of its superclasses from the top down to it, then its subtypes. */
public class JSTypeHierarchyTreeStructure extends JSSubtypesHierarchyTreeStructure {
  public JSTypeHierarchyTreeStructure(Project project, JSClass jsClass) {
    super(project, buildSuperChain(project, jsClass));
  }

  private static HierarchyNodeDescriptor buildSuperChain(Project project, JSClass jsClass) {
    List<JSClass> chain = new ArrayList<JSClass>();
    JSClass current = jsClass;
    // The contains check ends a cyclic chain; each class goes to the front, so the list is
    // top-down: C extends B extends A gives [A, B, C].
    while (current != null && !chain.contains(current)) {
      chain.add(0, current);
      JSClass[] supers = current.getSuperClasses();
      // Only the first superclass is followed, so a class with several supertypes shows a single
      // chain.
      current = supers == null || supers.length == 0 ? null : supers[0];
    }
    HierarchyNodeDescriptor descriptor = null;
    for (JSClass aClass : chain) {
      // Each descriptor takes the previous one as parent, so the loop ends on the class itself,
      // the only one marked as base.
      descriptor = new JSTypeHierarchyNodeDescriptor(project, descriptor, aClass, aClass == jsClass);
    }
    return descriptor;
  }
}
