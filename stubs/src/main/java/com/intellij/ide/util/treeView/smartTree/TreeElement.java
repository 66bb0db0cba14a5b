package com.intellij.ide.util.treeView.smartTree;

import com.intellij.navigation.ItemPresentation;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.TreeElement: a node of a structure tree, with its presentation and children. */
public interface TreeElement {
  /**
   * Abstract in the platform, as is getChildren.
   */
  default ItemPresentation getPresentation() { return null; }

  default TreeElement[] getChildren() { return new TreeElement[0]; }
}
