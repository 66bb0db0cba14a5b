// Stand-in for the host's com.intellij.ui.CheckboxTree: a tree whose rows carry check boxes.
package com.intellij.ui;

public class CheckboxTree extends CheckboxTreeBase {
  public CheckboxTree(CheckboxTreeCellRenderer cellRenderer, CheckedTreeNode root, CheckPolicy checkPolicy) {
    // The check policy is ignored in this stub.
    super(cellRenderer, root);
  }

  /** Renders a check box followed by a colored text. */
  public static class CheckboxTreeCellRenderer extends CheckboxTreeCellRendererBase {
  }
}
