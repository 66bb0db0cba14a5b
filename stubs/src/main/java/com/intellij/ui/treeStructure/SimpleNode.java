// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.treeStructure;

import com.intellij.ide.projectView.PresentationData;

/** Stand-in for com.intellij.ui.treeStructure.SimpleNode: only what this project calls, see stubs/README.md. */
public class SimpleNode {
  public Object NO_CHILDREN;
  public <R> R getTemplatePresentation() { return null; }
  public SimpleNode[] getChildren() { return null; }
  public <R> R getColor() { return null; }
  protected void update(PresentationData p0) { }
  public <R> R getPlainAttributes() { return null; }
  public Object[] getEqualityObjects() { return null; }
  public <R> R isSymbolicLink() { return null; }
  public <R> R getParent() { return null; }
  protected void postprocess(PresentationData p0) { }
  public static class FileAttributes {
  }
  public static class ServerTreeViewOptions {
  }
  public static class ErrorTreeNode {
  }
}
