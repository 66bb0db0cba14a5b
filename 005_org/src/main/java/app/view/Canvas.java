// Generated from this project's calls; remove this line before editing by hand.
package app.view;

import app.geom.Edge;
import app.graph.Node;

/** Written from its callers in this project: only the members that they use. */
public class Canvas {
  /**
   * createEdge, getNodeGeometry and getPathFactory all return null, so
   * getPathFactory().createPath() throws NullPointerException.
   */
  public <R> R createEdge(Node p0, Node p1) { return null; }
  public PathFactory getPathFactory() { return null; }
  public GraphBase getNodeGeometry(Object p0) { return null; }
  public static class PathFactory {
    /**
     * Even on a PathFactory instance, createPath returns null.
     */
    public EdgePath createPath() { return null; }
  }
  /**
   * setEdgePath ignores both arguments, so no path is attached to the edge.
   */
  public void setEdgePath(Edge p0, EdgePath p1) { }
}
