// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView.smartTree;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import java.util.Collection;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.Grouper: only what this project calls, see stubs/README.md. */
public interface Grouper {
  /**
   * Null by default here; abstract in the platform.
   */
  default Collection<Group> group(AbstractTreeNode p0, Collection<TreeElement> p1) { return null; }
  default ActionPresentation getPresentation() { return null; }
  default String getName() { return null; }
}
