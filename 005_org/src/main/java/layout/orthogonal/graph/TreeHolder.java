// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal.graph;

/** Written from its callers in this project: only the members that they use. */
public interface TreeHolder extends DataFactory {
  default <R> R getRootNode() { return null; }
  public interface HierarchyNode {
  }
  public interface DataFactory {
  }
  public interface NodeVisitor {
  }
}
