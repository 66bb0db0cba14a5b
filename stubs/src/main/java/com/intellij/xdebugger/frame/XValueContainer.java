package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValueContainer: only what this project calls, see stubs/README.md. */
public abstract class XValueContainer {
  /** No children by default. */
  public void computeChildren(XCompositeNode node) {
    node.addChildren(XValueChildrenList.EMPTY, true);
  }
}
