// Generated from this project's calls; remove this line before editing by hand.
package graph;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> {
  public static final Object updateCount = null;
  public static final Object checkCount = null;
}
