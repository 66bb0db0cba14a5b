// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView.smartTree;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.Filter: only what this project calls, see stubs/README.md. */
public interface Filter<T> {
  /**
   * False by default, hiding everything; abstract in the platform.
   */
  default boolean isVisible(TreeElement p0) { return false; }
  default ActionPresentation getPresentation() { return null; }
  default boolean isReverted() { return false; }
  default String getName() { return null; }
}
