// Generated from this project's calls; remove this line before editing by hand.
package app.layout.orthogonal.cluster.tree;

/** Written from its callers in this project: only the members that they use. */
public interface HierarchyNode {
  default boolean isRoot() { return false; }
  default boolean isLeaf() { return false; }
}
