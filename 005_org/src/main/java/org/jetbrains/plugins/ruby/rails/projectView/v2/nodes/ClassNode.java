/*
 * ClassNode is a tree node for a Ruby class. Its value is a NodeId of the class and a subtree
 * mark, and its children are one node per method among the class's structure elements. Each child
 * gets the same subtree mark as the class. Subclasses swap the child type through
 * createNodeForMethod and add their own presentation and sort weight.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** Node of a Ruby class; its children are the class's methods, in the subtree the class is shown in. */
public class ClassNode extends AbstractRailsPsiNodeDescriptor {
  public ClassNode(@NotNull Module module, @NotNull RClass rClass, @Nullable String subtreeName, @Nullable ViewSettings settings) {
    // The subtree mark stored here is read back in getChildrenImpl, so the class and its methods
    // stay in the same subtree.
    super(module, settings, new NodeId(rClass, subtreeName));
  }

  @Override
  protected RClass extractPsiFromValue() {
    // The constructor builds the value from an RClass, which is why this narrowed cast is used by
    // every caller of the class node.
    return (RClass)super.extractPsiFromValue();
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    final RClass rClass = extractPsiFromValue();
    if (rClass == null) return null;
    final NodeId id = getValue();
    // This is the mark given at construction; it is null when the class was created without one.
    final String subtree = id != null ? id.getLocationRootMark() : null;
    final List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    // Only RMethod structure elements become children; every other kind of structure element is
    // skipped.
    for (RPsiStructureElement element : rClass.getStructureElements()) {
      if (element instanceof RMethod) {
        final MethodNode node = createNodeForMethod(getModule(), (RMethod)element, subtree);
        // An override may return null to leave a method out of the tree.
        if (node != null) children.add(node);
      }
    }
    // Gives null instead of an empty list, following the base class's convention for "no
    // children".
    return children.isEmpty() ? null : children;
  }

  /** The node shown for a method of the class. */
  @Nullable
  protected MethodNode createNodeForMethod(Module module, RMethod method, String subtree) {
    // Override point: a subclass can return a more specific node, or null to hide the method.
    return new MethodNode(module, method, subtree, getSettings());
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement psiElement) {
    return "Class: " + ((RClass)psiElement).getName();
  }

  @NotNull
  @Override
  public SortInfo getSortInformation() {
    return SortInfo.CLASS;
  }

  @Override
  public boolean expandOnDoubleClick() {
    // Double-clicking a class does not expand it.
    return false;
  }

  public boolean isValid() {
    return validate();
  }

  /** The folders new files created on this node go to; none for a plain class. */
  @Nullable
  public PsiDirectory[] getAssociatedDirectories() {
    // Returns null rather than an empty array.
    return null;
  }

  /** The kind of node for messages: "class". */
  public String getNodeTypeName() {
    return "class";
  }
}
