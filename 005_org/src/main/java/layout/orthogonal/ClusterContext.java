// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal;

import app.geom.Edge;

/** Written from its callers in this project: only the members that they use. */
public class ClusterContext {
  public static <R> R getGraph() { return null; }
  public static <R> R mapEdge(Edge p0) { return null; }
}
