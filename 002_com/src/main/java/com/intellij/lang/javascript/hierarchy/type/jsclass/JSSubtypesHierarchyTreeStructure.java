/*
 * Builds the subtypes tree for a JS class, where each node's children are its direct subclasses.
 * Classes that carry an ExcludeClass attribute are dropped, and a class with the FINAL modifier
 * gets no children at all. The root descriptor is built with true as its last argument, and child
 * descriptors are built with false.
 */
package com.intellij.lang.javascript.hierarchy.type.jsclass;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayUtil;

import java.util.Collection;
import java.util.Iterator;

public class JSSubtypesHierarchyTreeStructure extends HierarchyTreeStructure {

  /**
   * Lets a subclass supply its own root descriptor in place of the one the public constructor
   * builds.
   */
  protected JSSubtypesHierarchyTreeStructure(final Project project, final HierarchyNodeDescriptor descriptor) {
    super(project, descriptor);
  }

  public JSSubtypesHierarchyTreeStructure(final Project project, final JSClass jsClass) {
    super(project, new JSTypeHierarchyNodeDescriptor(project, null, jsClass, true));
  }

  @Override
  protected final Object[] buildChildren(final HierarchyNodeDescriptor descriptor) {
    // The cast needs every descriptor in this tree to be a JSTypeHierarchyNodeDescriptor, which
    // holds for the root and for the children made below.
    final JSClass jsClass = ((JSTypeHierarchyNodeDescriptor)descriptor).getJsClass();

    JSAttributeList attributeList = jsClass.getAttributeList();
    // A final class cannot be extended, so the subclass search is skipped.
    if (attributeList !=null && attributeList.hasModifier(JSAttributeList.ModifierType.FINAL)) {
      return ArrayUtil.EMPTY_OBJECT_ARRAY;
    }

    final Collection<JSClass> classes = JSInheritanceUtil.findDirectSubClasses(jsClass, false);

    // The excluded classes are taken out of the collection in place, so the size read next is
    // exact. For example, three direct subclasses, one carrying ExcludeClass, give an array of two
    // descriptors.
    for (Iterator<JSClass> iterator = classes.iterator(); iterator.hasNext(); ) {
      JSClass aClass = iterator.next();
      attributeList = aClass.getAttributeList();

      if (attributeList != null) {
        PsiElement child = attributeList.findAttributeByName("ExcludeClass");
        if (child != null) iterator.remove();
      }
    }

    final HierarchyNodeDescriptor[] descriptors = new HierarchyNodeDescriptor[classes.size()];

    int i = 0;
    for (JSClass aClass : classes) {
      descriptors[i++] = new JSTypeHierarchyNodeDescriptor(myProject, descriptor, aClass, false);
    }
    return descriptors;
  }
}
