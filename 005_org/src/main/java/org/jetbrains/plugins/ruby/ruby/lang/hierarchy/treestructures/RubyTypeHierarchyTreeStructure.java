/*
 * Builds the combined type view, with the chosen container in the middle. Its resolved
 * superclasses are stacked above it as one pre-built chain. Its subtypes below come lazily from
 * the buildChildren it inherits from the subtype structure.
 */
package org.jetbrains.plugins.ruby.ruby.lang.hierarchy.treestructures;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.openapi.project.Project;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.hierarchy.RubyTypeHierarchyNodeDescriptor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyTypeHierarchyTreeStructure extends RubySubTypesHierarchyTreeStructure {
  /**
   * Returns the descriptor for element, not the top of the chain. Walking the superclass list from
   * its last entry to its first makes the last entry the topmost node, and each node gets exactly
   * one cached child, the entry before it. For list [B, A] and element C: A (parent null) gets
   * child B, B gets child C, and C's descriptor is returned.
   */
  private static RubyTypeHierarchyNodeDescriptor buildHierarchyElement(@NotNull final RContainer element) {
    RubyTypeHierarchyNodeDescriptor base = null;

    final List<RClass> superClasses = element instanceof RClass
           ? ((RClass)element).resolveSuperClass(element)
           : Collections.<RClass>emptyList();

    for (int idx = superClasses.size()-1; idx >= 0; idx--) {
      final RClass superClass = superClasses.get(idx);
      final RubyTypeHierarchyNodeDescriptor descriptor = new RubyTypeHierarchyNodeDescriptor(base, superClass, false);

      if (base != null) {
        base.setCachedChildren(new RubyTypeHierarchyNodeDescriptor[] { descriptor });
      }

      base = descriptor;
    }

    final RubyTypeHierarchyNodeDescriptor descriptor = new RubyTypeHierarchyNodeDescriptor(base, element, true);

    // With no superclasses, base is still null and element's descriptor has no parent.
    if (base != null) {
      base.setCachedChildren(new HierarchyNodeDescriptor[] { descriptor });
    }

    return descriptor;
  }

  public RubyTypeHierarchyTreeStructure(final Project project, @NotNull final RContainer element) {
    super(project, buildHierarchyElement(element));
    // Hands the element's own descriptor back to the base class, which takes the top of its parent
    // chain, built above, as the tree root. Nodes with cached children keep them rather than being
    // rebuilt.
    setBaseElement(myBaseDescriptor);
  }
}
