// Generated from this project's calls; remove this line before editing by hand.
package app.layout.orthogonal.cluster.routing;

import app.base.LayoutNode;

/** Written from its callers in this project: only the members that they use. */
public class EdgeLookup {
  public <R> R getEdges(LayoutNode p0) { return null; }
}
