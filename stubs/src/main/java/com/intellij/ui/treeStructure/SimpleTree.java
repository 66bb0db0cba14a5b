package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** Stand-in for com.intellij.ui.treeStructure.SimpleTree: a tree whose nodes hold SimpleNodes. */
public class SimpleTree extends Tree {
  public SimpleTree() {
    super(new DefaultTreeModel(new DefaultMutableTreeNode()));
  }

  public DefaultTreeModel getBuilderModel() {
    return (DefaultTreeModel)getModel();
  }

  /** The selected node, or null. */
  public SimpleNode getSelectedNode() {
    TreePath path = getSelectionPath();
    if (path == null) return null;
    Object last = path.getLastPathComponent();
    Object userObject = last instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)last).getUserObject() : null;
    return userObject instanceof SimpleNode ? (SimpleNode)userObject : null;
  }
}
