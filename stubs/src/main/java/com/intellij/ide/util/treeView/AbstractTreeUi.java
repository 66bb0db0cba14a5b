package com.intellij.ide.util.treeView;

import javax.swing.tree.DefaultMutableTreeNode;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeUi: only what this project calls, see stubs/README.md. */
public class AbstractTreeUi {
  /**
   * Null here; the platform creates a node.
   */
  protected DefaultMutableTreeNode createChildNode(NodeDescriptor p0) { return null; }
  public boolean isReady() { return true; }
}
