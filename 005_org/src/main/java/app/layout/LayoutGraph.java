/*
 * Keeps nodes and edges in two lists, in insertion order, and a box per node and a bend list per
 * edge in two maps. Hiding takes an element out of its list but leaves its box and bends in the
 * maps, so unhiding brings it back where it was; removeEdge also drops the bends. Cursors and edge
 * searches work over snapshots of the lists, and maps from createMap are never tracked, so
 * disposing them does nothing.
 */
package app.layout;

import app.base.DataMap2;
import app.base.Edge;
import app.base.EdgeCursor;
import app.base.EdgeMap;
import app.base.LayoutNode;
import app.base.LayoutNode2;
import app.base.NodeCursor;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A graph with a box for each node and a bend path for each edge. */
public class LayoutGraph extends app.base.Graph {
  private final List myNodes = new ArrayList();
  private final List myEdges = new ArrayList();
  /**
   * Keyed by node; it keeps entries for hidden nodes as well.
   */
  private final Map myLayouts = new HashMap();
  private final Map myPaths = new HashMap();

  /**
   * The box starts at (0,0) with the given size; a later step places it through getLayout.
   */
  public LayoutNode createNode(String name, double width, double height) {
    LayoutNode node = new LayoutNode(this, name);
    myNodes.add(node);
    myLayouts.put(node, new app.geom.NodeBox(0, 0, width, height));
    return node;
  }

  /**
   * Starts with an empty bend list, so the edge runs straight; nothing checks that its ends belong
   * to this graph.
   */
  public app.geom.Edge createEdge(LayoutNode source, LayoutNode target) {
    app.geom.Edge edge = new app.geom.Edge(source, target);
    myEdges.add(edge);
    myPaths.put(edge, new ArrayList());
    return edge;
  }

  /**
   * Unlike hideEdge, this also forgets the bend list, so afterwards getBends returns null for this
   * edge.
   */
  public void removeEdge(Edge edge) {
    myEdges.remove(edge);
    myPaths.remove(edge);
  }

  /**
   * Counts nodes only; edges are not looked at.
   */
  public boolean isEmpty() { return myNodes.isEmpty(); }

  /**
   * Walks a copy of the list, so nodes hidden or added during the walk do not change what the
   * cursor visits.
   */
  public app.geom.NodeCursor nodes() { return new app.geom.NodeCursor(new ArrayList(myNodes)); }

  public app.geom.EdgeCursor edges() { return new app.geom.EdgeCursor(new ArrayList(myEdges)); }

  /** The edges that start or end at the node. */
  public app.geom.EdgeCursor edgesAt(Object node) {
    // Scans every edge in list order. A self-loop is listed once, because both end tests share one
    // if.
    List at = new ArrayList();
    for (Object o : myEdges) {
      Edge edge = (Edge) o;
      if (edge.source() == node || edge.target() == node) at.add(edge);
    }
    return new app.geom.EdgeCursor(at);
  }

  /**
   * Each call makes a new EdgeSelection. Node maps and edge maps are the same type and are
   * registered nowhere, which is why the dispose methods do nothing.
   */
  public app.geom.EdgeSelection createMap() { return new app.geom.EdgeSelection(); }

  public app.geom.EdgeSelection createEdgeMap() { return createMap(); }

  public app.geom.EdgeSelection createNodeMap() { return createMap(); }

  public void disposeEdgeMap(EdgeMap map) { }

  public void disposeNodeMap(EdgeMap map) { }

  public void disposeMap(EdgeMap map) { }

  /**
   * Returns null for a node that createNode did not make. The box is live, so changing it moves
   * the node.
   */
  public NodeBounds getLayout(LayoutNode2 node) { return (NodeBounds) myLayouts.get(node); }

  public NodeBounds getNodeLayout(Object node) { return (NodeBounds) myLayouts.get(node); }

  /** The bend points of an edge, in order from source to target; the list itself, to change. */
  public List getBends(Edge edge) { return (List) myPaths.get(edge); }

  /** Takes the node and its edges out of the graph; returns the edges that went with it. */
  public List hide(LayoutNode2 node) {
    List hidden = new ArrayList();
    // Iterates over a copy because matching edges are removed from myEdges inside the loop.
    for (Object o : new ArrayList(myEdges)) {
      Edge edge = (Edge) o;
      if (edge.source() == node || edge.target() == node) {
        myEdges.remove(edge);
        hidden.add(edge);
      }
    }
    // The box and bends stay in the maps. unhide(node) restores only the node, so the caller must
    // unhide the returned edges itself.
    myNodes.remove(node);
    return hidden;
  }

  /** Takes the edge out of the graph. */
  public void hideEdge(Edge edge) { myEdges.remove(edge); }

  /** Takes the node out of the graph, with its edges. */
  public void hideNode(Object node) { hide((LayoutNode2) node); }

  public void unhideNode(Object node) { unhide((LayoutNode2) node); }

  public void unhideEdge(Edge edge) { unhide(edge); }

  /** Turns the edge around; its bends are reversed with it. */
  public void reverseEdge(Edge edge) {
    // The bends are reversed too, so the list still runs from the new source to the new target.
    edge.reverse();
    java.util.Collections.reverse(getBends(edge));
  }

  /**
   * Returns -1 for a hidden node. Hiding shifts later indices down, and unhiding appends at the
   * end.
   */
  public int indexOf(Object node) { return myNodes.indexOf(node); }

  public int nodeCount() { return myNodes.size(); }

  public int edgeCount() { return myEdges.size(); }

  /** Puts a hidden node back. */
  public void unhide(LayoutNode2 node) {
    // The contains check keeps a node from being listed twice; it goes back at the end, not at its
    // old index.
    if (!myNodes.contains(node)) myNodes.add(node);
  }

  /** Puts a hidden edge back. */
  public void unhide(Edge edge) {
    // Appends at the end; the bend list that hideEdge left in place is used again.
    if (!myEdges.contains(edge)) myEdges.add(edge);
  }

  /** The smallest rectangle holding every node box and bend point. */
  public Rectangle getBoundingBox() {
    // null means that no node or bend has been seen yet.
    Rectangle box = null;
    for (Object node : myNodes) {
      NodeBounds b = getLayout((LayoutNode2) node);
      // Takes the floor of the corner and the ceiling of the size: a box at x 1.5 with width 2.2
      // gives x 1 and width 3, which spans 1 to 4 and covers 1.5 to 3.7.
      box = add(box, new Rectangle((int) Math.floor(b.getX()), (int) Math.floor(b.getY()),
                                   (int) Math.ceil(b.getWidth()), (int) Math.ceil(b.getHeight())));
    }
    for (Object edge : myEdges) {
      for (Object p : getBends((Edge) edge)) {
        Point2D point = (Point2D) p;
        // Bends are cast to int, which truncates toward zero, and each is added as a zero-size
        // rectangle; Rectangle.add still takes it in as a point.
        box = add(box, new Rectangle((int) point.getX(), (int) point.getY(), 0, 0));
      }
    }
    // With no nodes and no bends the result is an empty rectangle of width and height -1.
    return box == null ? new Rectangle(0, 0, -1, -1) : box;
  }

  private static Rectangle add(Rectangle box, Rectangle r) {
    if (box == null) return r;
    box.add(r);
    return box;
  }
}
