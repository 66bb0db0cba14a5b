package com.intellij.ui.treeStructure.treetable;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/** Stand-in for com.intellij.ui.treeStructure.treetable.TreeTableTree: the tree of a tree table, whose rows are the table's. */
public class TreeTableTree extends JTree {
  public TreeTableTree(TreeModel model) {
    super(model);
  }
}
