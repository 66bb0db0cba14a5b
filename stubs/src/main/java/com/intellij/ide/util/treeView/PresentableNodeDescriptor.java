// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView;

/** Stand-in for com.intellij.ide.util.treeView.PresentableNodeDescriptor: only what this project calls, see stubs/README.md. */
public class PresentableNodeDescriptor {
  public <R> R getParentDescriptor() { return null; }
  public <R> R getColor() { return null; }
  public <R> R getProject() { return null; }
  public static class ColoredFragment {
  }
}
