/*
 * A tree node that reports whether it is the root or a leaf and walks its children through an
 * iterator.
 */
package layout.orthogonal.graph;

import app.geom.NodeIterator;

/** A node of a tree whose children can be walked (see GraphNode). */
public interface HierarchyNode {
  NodeIterator childIterator();
  boolean isRoot();
  boolean isLeaf();
}
