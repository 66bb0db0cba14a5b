/*
 * Adds inherited members under a class or module node in the Ruby structure view. It gathers the
 * container's superclasses and modules, wraps each one in a tree element to list its children, and
 * keeps only those whose displayed text is not already shown. The kept members are created with
 * the flag set to true, which RubyStructureViewElement draws in the not-used style with a trimmed
 * location.
 */
package org.jetbrains.plugins.ruby.ruby.lang.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.InheritedMembersNodeProvider;
import com.intellij.ide.util.treeView.smartTree.TreeElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubySuperClassesCollector;

public class RubyInheritedMembersNodeProvider extends InheritedMembersNodeProvider {
    public Collection<TreeElement> provideNodes(final TreeElement node) {
        if (node instanceof RubyStructureViewElement) {
            final RPsiElement target = ((RubyStructureViewElement) node).getValue();
            if (target instanceof RClass || target instanceof RModule) {
                final Map<RContainer, ?> supers = RubySuperClassesCollector.getSuperClassesAndAllModules((RContainer) target, false);
                final TreeElement[] children = node.getChildren();
                // Names are matched by presentable text, so an inherited member whose text equals
                // an own child's text is hidden and the own one wins.
                final Set<String> ownNamesSet = new HashSet<String>();
                for (final TreeElement child : children) {
                    ownNamesSet.add(child.getPresentation().getPresentableText());
                }
                final List<TreeElement> result = new ArrayList<TreeElement>();
                for (final RContainer container : supers.keySet()) {
                    // The supertype is wrapped with the flag false only to reuse getChildren for
                    // listing its members; that wrapper is not returned.
                    for (final StructureViewTreeElement child : ((RubyStructureViewElement) node).createTreeElement(container, false).getChildren()) {
                        final String name = child.getPresentation().getPresentableText();
                        if (!ownNamesSet.contains(name)) {
                            result.add(((RubyStructureViewElement) node).createTreeElement((RPsiElement) child.getValue(), true));
                            // Recording the name means a member reachable through several
                            // supertypes appears once, from whichever supertype the map yields
                            // first.
                            ownNamesSet.add(name);
                        }
                    }
                }
                return result;
            }
        }
        // Nodes that are not Ruby elements, or that wrap anything other than a class or module,
        // get no inherited children.
        return Collections.emptyList();
    }

}
