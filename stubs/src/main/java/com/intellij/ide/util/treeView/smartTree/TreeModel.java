// Stand-in for the host's com.intellij.ide.util.treeView.smartTree.TreeModel.
package com.intellij.ide.util.treeView.smartTree;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.TreeModel: a tree's root and the actions that sort, group and filter it. */
public interface TreeModel {
  TreeElement getRoot();

  /**
   * Empty defaults here; abstract in the platform.
   */
  default Grouper[] getGroupers() { return new Grouper[0]; }

  default Sorter[] getSorters() { return new Sorter[0]; }

  default Filter[] getFilters() { return new Filter[0]; }
}
