// Stand-in for the host's com.intellij.ui.treeStructure.Tree: a tree with an empty-state text.
package com.intellij.ui.treeStructure;

import com.intellij.util.ui.StatusText;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class Tree extends JTree {
  private final StatusText myEmptyText = new StatusText();

  public Tree() { }
  public Tree(TreeModel model) { super(model); }

  public StatusText getEmptyText() { return myEmptyText; }
}
