package com.intellij.ide.util.treeView.smartTree;

import java.util.Collection;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.NodeProvider: adds nodes of its own under a structure tree node. */
public interface NodeProvider<T extends TreeElement> {
  Collection<T> provideNodes(TreeElement node);

  /**
   * Abstract in the platform.
   */
  default String getName() { return getClass().getName(); }
}
