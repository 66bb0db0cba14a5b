/*
 * Builds the supertypes tree for a JS class. Each node's children are the classes returned by
 * getSupers, in that order, except that an interface leaves out the Object class.
 */
package com.intellij.lang.javascript.hierarchy.type.jsclass;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collection;

public final class JSSupertypesHierarchyTreeStructure extends HierarchyTreeStructure {

  public JSSupertypesHierarchyTreeStructure(final Project project, final JSClass jsClass) {
    super(project, new JSTypeHierarchyNodeDescriptor(project, null, jsClass, true));
  }

  @Override
  protected final Object[] buildChildren(final HierarchyNodeDescriptor descriptor) {
    final JSClass jsClass = ((JSTypeHierarchyNodeDescriptor)descriptor).getJsClass();
    JSClass[] supers = jsClass.getSupers();
    Collection<HierarchyNodeDescriptor> descriptors = new ArrayList<HierarchyNodeDescriptor>();

    for(int i = 0; i < supers.length; ++i) {
      // Object is filtered out only for interfaces. If getSupers on an interface yields J and
      // Object, only J becomes a node, while a class keeps Object as a node.
      if (!jsClass.isInterface() || !JSResolveUtil.isObjectClass(supers[i]) ) {
        descriptors.add(new JSTypeHierarchyNodeDescriptor(myProject, descriptor, supers[i], false));
      }
    }
    return descriptors.toArray();
  }
}
