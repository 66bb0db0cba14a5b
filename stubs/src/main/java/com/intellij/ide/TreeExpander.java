// Stand-in for the host's com.intellij.ide.TreeExpander: expands and collapses a tree.
package com.intellij.ide;

public interface TreeExpander {
  default void expandAll() { }
  default boolean canExpand() { return true; }
  default void collapseAll() { }
  default boolean canCollapse() { return true; }
}
