// Generated from this project's calls; remove this line before editing by hand.
package app.base;

import app.geom.EdgeCursor;

/** Written from its callers in this project: only the members that they use. */
public class LayoutNode {
  public <R> R getGraph() { return null; }
  public EdgeCursor edges() { return null; }
}
