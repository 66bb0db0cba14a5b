/*
 * A callback receiving each HierarchyNode that a traversal reaches.
 */
package layout.orthogonal.graph;

/** Called for each node of a traversal (see GraphTraversal). */
public interface NodeVisitor {
  void visit(HierarchyNode node);
}
