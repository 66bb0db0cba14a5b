/*
 * Builds a supertype tree whose root wraps the chosen container. Each node's children are the
 * superclasses its class resolves to, so expanding a node walks one level further up the
 * inheritance chain.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.RubyTypeHierarchyNodeDescriptor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubySuperHierarchyTreeStructure extends HierarchyTreeStructure {
  public RubySuperHierarchyTreeStructure(final Project project, @NotNull final RContainer element) {
    super(project, new RubyTypeHierarchyNodeDescriptor(null, element, true));
  }

  protected Object[] buildChildren(HierarchyNodeDescriptor hierarchyNodeDescriptor) {
    final RContainer container = ((RubyTypeHierarchyNodeDescriptor)hierarchyNodeDescriptor).getContainerElement();

    // Only RClass containers are asked for superclasses; any other container gets an empty list,
    // so its node has no children.
    final Collection<RClass> classes = container instanceof RClass ? ((RClass)container).resolveSuperClass(container) : Collections.<RClass>emptyList();

    final List<RubyTypeHierarchyNodeDescriptor> result = new ArrayList<RubyTypeHierarchyNodeDescriptor>();

    for (RClass superClass : classes) {
      // Each superclass node takes the node being expanded as its parent and gets flag false.
      result.add(new RubyTypeHierarchyNodeDescriptor(hierarchyNodeDescriptor, superClass, false));
    }

    return result.toArray();
  }
}
