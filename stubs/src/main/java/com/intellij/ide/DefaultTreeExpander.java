// Stand-in for the host's com.intellij.ide.DefaultTreeExpander: expands and collapses every row of a tree.
package com.intellij.ide;

import com.intellij.util.ui.tree.TreeUtil;

import javax.swing.JTree;

public class DefaultTreeExpander implements TreeExpander {
  private final JTree myTree;

  public DefaultTreeExpander(JTree tree) { myTree = tree; }

  @Override
  public void expandAll() { TreeUtil.expandAll(myTree); }
  @Override
  public void collapseAll() { TreeUtil.collapseAll(myTree, 1); }
}
