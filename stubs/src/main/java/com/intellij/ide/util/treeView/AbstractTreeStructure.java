// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView;

/** Stand-in for com.intellij.ide.util.treeView.AbstractTreeStructure: only what this project calls, see stubs/README.md. */
public class AbstractTreeStructure {
  public Object getParentElement(Object p0) { return null; }
}
