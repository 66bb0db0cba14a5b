package com.intellij.util.ui.tree;

import javax.swing.JTree;

/** Stand-in for com.intellij.util.ui.tree.TreeUtil: only what this project calls, see stubs/README.md. */
public class TreeUtil {
  /**
   * keepSelectionLevel is ignored here, and every row is collapsed.
   */
  public static void collapseAll(JTree tree, int keepSelectionLevel) { for (int row = tree.getRowCount() - 1; row >= 0; row--) tree.collapseRow(row); }
  public static void expandAll(JTree tree) { for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row); }
  public static void installActions(JTree tree) { }
  /** Expands the root's only child, where the root has one. */
  public static void expandRootChildIfOnlyOne(JTree tree) {
    Object root = tree.getModel().getRoot();
    if (root != null && tree.getModel().getChildCount(root) == 1) {
      tree.expandPath(new javax.swing.tree.TreePath(new Object[]{root, tree.getModel().getChild(root, 0)}));
    }
  }
}
