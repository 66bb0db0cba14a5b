/*
 * Adapts app.layout.Graph to the names its callers use, mostly by forwarding each call one to one.
 * Hiding stands in for removal: removeNode and deleteNode both hide, showNode unhides, isVisible
 * tests the node's index, and routing an edge means unhiding it. Sizes and corners are set
 * directly on the node layout, while setLocation with a Point and endpointsOf work with centers,
 * half the width and height away from the corner. Bends convert between geom.Point in a PointList
 * and Point2D in the graph's bend list; each read copies the bends, and each write replaces the
 * whole list.
 */
package app.geom;

import app.base.Edge;
import app.base.LayoutNode;
import app.base.Node;
import app.base.NodeCursor;
import app.base.PointList;
import app.layout.NodeBounds;
import geom.Point;
import java.awt.geom.Point2D;
import java.util.List;

/** A layout graph (see app.layout.Graph) with the members the group node routing stage calls by these names. */
public class LayoutGraph extends app.layout.Graph {
  public EdgeSelection createEdgeSelection() { return createMap(); }
  public void disposeEdgeSelection(app.base.EdgeMap map) { }
  public void setDataProvider(Object key, Object provider) { addDataProvider(key, provider); }
  public NodeCursor nodeCursor() { return nodes(); }
  public LayoutNode createNode() { return createNode(null, 0, 0); }
  /**
   * The node layout is cast to NodeBox, so a layout of any other kind throws ClassCastException.
   */
  public NodeBox getNodeBounds(Node node) { return (NodeBox) getNodeLayout(node); }
  public Edge createEdge(Node source, Node target) { return createEdge((LayoutNode) source, (LayoutNode) target); }
  public void removeNode(Node node) { hideNode(node); }
  public void deleteNode(Node node) { hideNode(node); }
  /**
   * Visible means indexOf gives zero or more; any negative result counts as hidden.
   */
  public boolean isVisible(Object node) { return indexOf(node) >= 0; }
  public void showNode(Object node) { unhideNode(node); }
  /** Whether the edge is in the graph. */
  public boolean isEdgeRouted(Edge edge) { return edgesAt(edge.source()).contains(edge); }
  /** Puts the edge back into the graph. */
  public void routeEdge(Edge edge) { unhide(edge); }
  public void setNodeSize(Node node, double width, double height) { getNodeLayout(node).setSize(width, height); }

  /** Puts the node's center at the point. */
  public void setLocation(Node node, Point center) {
    NodeBounds b = getNodeLayout(node);
    // Example: a 40 by 20 node centered at (100, 50) gets its corner at (80, 40).
    b.setLocation(center.x - b.getWidth() / 2, center.y - b.getHeight() / 2);
  }

  /** Puts the node's upper left corner at x, y. */
  public void setLocation(Node node, double x, double y) { getNodeLayout(node).setLocation(x, y); }

  /** The bend points of the edge. */
  public PointList getEdgeBends(Edge edge) {
    PointList points = new PointList();
    // Each call builds a new PointList, so editing it does not change the edge until it is passed
    // to setEdgeBends.
    for (Object p : getBends(edge)) points.add(new Point(((Point2D) p).getX(), ((Point2D) p).getY()));
    return points;
  }

  public void setEdgeBends(Edge edge, PointList points) {
    List bends = getBends(edge);
    // Clearing first makes the new points replace every old bend rather than being added after
    // them, and an empty PointList leaves the edge with no bends.
    bends.clear();
    for (Object p : points.toList()) bends.add(new Point2D.Double(((Point) p).x, ((Point) p).y));
  }

  public void setEdgePath(Edge edge, PointList points) { setEdgeBends(edge, points); }

  /** Gives the edge new ends; its bends stay. */
  public void setEdgeNodes(Edge edge, Node source, Node target) { edge.setEnds((LayoutNode) source, (LayoutNode) target); }

  /** The points where the edge leaves its source and reaches its target: their centers. */
  public Endpoints endpointsOf(Object edge) {
    Edge e = (Edge) edge;
    return new Endpoints(center(e.source()), center(e.target()));
  }

  private Point center(Object node) {
    NodeBounds b = getNodeLayout(node);
    // Example: a node with its corner at (10, 20) and a size of 30 by 40 has its center at (25,
    // 40).
    return new Point(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
  }

  public static class Endpoints {
    private final Point myFirst, mySecond;

    public Endpoints(Point first, Point second) {
      myFirst = first;
      mySecond = second;
    }

    public Point first() { return myFirst; }
    public Point second() { return mySecond; }
  }
}
