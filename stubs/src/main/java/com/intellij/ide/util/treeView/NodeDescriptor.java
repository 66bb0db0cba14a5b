// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView;

/** Stand-in for com.intellij.ide.util.treeView.NodeDescriptor: only what this project calls, see stubs/README.md. */
public class NodeDescriptor {
  public int getIndex() { return 0; }
}
