// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.base.Edge;
import app.base.EdgeMap;
import app.base.Node;
import app.base.NodeCursor;
import app.base.NodeMap;
import app.base.PointList;
import geom.Point;

/** Written from its callers in this project: only the members that they use. */
public class LayoutGraph {
  public <R> R createEdgeSelection() { return null; }
  public <R> R createEdgeMap() { return null; }
  public void setDataProvider(Object p0, NodeMap p1) { }
  public NodeCursor nodeCursor() { return null; }
  public <R> R createNode() { return null; }
  public <R> R getNodeBounds(Node p0) { return null; }
  public <R> R createEdge(Node p0, Node p1) { return null; }
  public void removeNode(Node p0) { }
  public boolean isEdgeRouted(Edge p0) { return false; }
  public void routeEdge(Edge p0) { }
  public void setNodeSize(Node p0, double p1, double p2) { }
  public PointList getEdgeBends(Edge p0) { return null; }
  public void setLocation(Node p0, Point p1) { }
  public void setEdgeBends(Edge p0, PointList p1) { }
  public void setEdgeNodes(Edge p0, Node p1, Node p2) { }
  public void deleteNode(Node p0) { }
  public void disposeEdgeSelection(EdgeMap p0) { }
  public void disposeEdgeMap(NodeMap p0) { }
  public Endpoints endpointsOf(Object p0) { return null; }
  public <R> R getDataMap(Object p0) { return null; }
  public static class Endpoints {
    public geom.Point first() { return null; }
    public geom.Point second() { return null; }
  }
}
