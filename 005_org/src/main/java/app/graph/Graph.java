// Generated from this project's calls; remove this line before editing by hand.
package app.graph;

/** Written from its callers in this project: only the members that they use. */
public class Graph {
  public <R> R getDataMap(Object p0) { return null; }
}
