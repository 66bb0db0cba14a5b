/*
 * Gives access to a tree through its root HierarchyNode.
 */
package layout.orthogonal.graph;

/** A tree given by its root node. */
public interface TreeHolder {
  HierarchyNode getRootNode();
}
