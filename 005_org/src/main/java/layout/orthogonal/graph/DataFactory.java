// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal.graph;

/** Written from its callers in this project: only the members that they use. */
public interface DataFactory {
  default Object create() { return null; }
  default <R> R getValue() { return null; }
  default void setValue(Object p0) { }
  public interface DataFactory {
  }
  public interface DataHolder {
  }
  public interface NodeVisitor {
  }
}
