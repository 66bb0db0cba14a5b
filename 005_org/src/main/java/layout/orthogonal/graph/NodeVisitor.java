// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal.graph;

/** Written from its callers in this project: only the members that they use. */
public interface NodeVisitor {
  default void setValue(Class p0) { }
  default void visit(HierarchyNode p0) { }
  public interface DataFactory {
  }
  public interface HierarchyNode {
  }
  public static class NodeDataAware {
  }
  public interface DataHolder {
  }
}
