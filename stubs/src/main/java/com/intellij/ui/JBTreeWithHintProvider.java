// Stand-in for the host's com.intellij.ui.JBTreeWithHintProvider: a tree.
package com.intellij.ui;

import com.intellij.ui.treeStructure.Tree;

import javax.swing.tree.TreeModel;

public class JBTreeWithHintProvider extends Tree {
  public JBTreeWithHintProvider() { }
  public JBTreeWithHintProvider(TreeModel model) { super(model); }
}
