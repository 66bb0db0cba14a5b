/*
 * Builds a subtype tree for the IDE hierarchy view. The root node wraps the chosen container. When
 * the framework expands a node, its children are the containers that
 * RubyOverrideImplementUtil.getOverridingElements reports for that node's container.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.openapi.project.Project;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.RubyOverrideImplementUtil;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.RubyTypeHierarchyNodeDescriptor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubySubTypesHierarchyTreeStructure extends HierarchyTreeStructure {
  public RubySubTypesHierarchyTreeStructure(final Project project, final RContainer element) {
    // The root descriptor has no parent and is created with flag true; every child built below
    // gets false.
    super(project, new RubyTypeHierarchyNodeDescriptor(null, element, true));
  }

  /**
   * Lets a subclass pass in a ready-made root, such as a descriptor that already hangs under a
   * chain of ancestors.
   */
  protected RubySubTypesHierarchyTreeStructure(final Project project, final HierarchyNodeDescriptor element) {
    super(project, element);
  }

  /**
   * Every descriptor in this tree must be a RubyTypeHierarchyNodeDescriptor or the cast fails. An
   * empty inheritor collection yields an empty array, so the node is a leaf.
   */
  @NotNull
  protected Object[] buildChildren(HierarchyNodeDescriptor hierarchyNodeDescriptor) {
    final Collection<RContainer> inheritors = RubyOverrideImplementUtil.getOverridingElements(
      ((RubyTypeHierarchyNodeDescriptor)hierarchyNodeDescriptor).getContainerElement()
    );

    final List<RubyTypeHierarchyNodeDescriptor> result = new ArrayList<RubyTypeHierarchyNodeDescriptor>();

    for (RContainer inheritor : inheritors) {
      result.add(new RubyTypeHierarchyNodeDescriptor(hierarchyNodeDescriptor, inheritor, false));
    }

    return ArrayUtil.toObjectArray(result);
  }
}
