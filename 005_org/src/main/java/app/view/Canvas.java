// Generated from this project's calls; remove this line before editing by hand.
package app.view;

import app.geom.Edge;
import app.graph.Node;

/** Written from its callers in this project: only the members that they use. */
public class Canvas {
  public <R> R createEdge(Node p0, Node p1) { return null; }
  public <R> R getPathFactory() { return null; }
  public void setEdgePath(Edge p0, EdgePath p1) { }
}
