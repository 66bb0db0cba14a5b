package com.intellij.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/** Stand-in for com.intellij.ui.CheckedTreeNode: only what this project calls, see stubs/README.md. */
public class CheckedTreeNode extends DefaultMutableTreeNode {
  private boolean checked = true;
  public CheckedTreeNode() {}
  public CheckedTreeNode(Object userObject) { super(userObject); }
  public void setChecked(boolean checked) { this.checked = checked; }
  public boolean isChecked() { return checked; }
}
