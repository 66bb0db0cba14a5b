// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public interface BaseLayout {
  default boolean canLayout(Graph p0) { return false; }
  default void doLayout(Graph p0) { }
  public static class Graph<T> {
  }
  public interface BaseLayout {
  }
}
