package com.intellij.util.ui.tree;

import javax.swing.JTree;

/** Stand-in for com.intellij.util.ui.tree.TreeUtil: only what this project calls, see stubs/README.md. */
public class TreeUtil {
  public static void collapseAll(JTree tree, int keepSelectionLevel) { for (int row = tree.getRowCount() - 1; row >= 0; row--) tree.collapseRow(row); }
  public static void expandAll(JTree tree) { for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row); }
  public static void installActions(JTree tree) { }
}
