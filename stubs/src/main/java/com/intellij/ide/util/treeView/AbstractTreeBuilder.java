// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView;

import com.intellij.ui.treeStructure.SimpleNode;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeBuilder: only what this project calls, see stubs/README.md. */
public class AbstractTreeBuilder {
  protected int getWeight(NodeDescriptor p0) { return 0; }
  public <R> R getUpdater() { return null; }
  public boolean isDisposed() { return false; }
  public Object findNodeByElement(SimpleNode p0) { return null; }
  public void select(SimpleNode p0) { }
  public <R> R getTreeStructure() { return null; }
  public static class ErrorTreeNode {
  }
}
