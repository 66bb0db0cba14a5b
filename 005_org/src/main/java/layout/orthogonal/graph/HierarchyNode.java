// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal.graph;

/** Written from its callers in this project: only the members that they use. */
public interface HierarchyNode {
  default void childIterator() { }
  public interface HierarchyNode {
  }
}
