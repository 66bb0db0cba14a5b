/*
 * Short aliases over LayoutGraph: w and v return edge and node cursors, B makes a new edge map, a
 * either removes an edge or creates one depending on its arguments, and i creates a node through
 * createNode(null, 0, 0).
 */
package app.geom;

import app.layout.LayoutGraph;

/** A layout graph with the short member names that the dependency stage calls. */
public class Graph extends LayoutGraph {
  /** How many arc and other edge paths were read. */
  public static int arcCount;
  /**
   * Static, like arcCount, so one count is shared by all graphs.
   */
  public static int pathCount;

  public EdgeCursor w() { return edges(); }
  public NodeCursor v() { return nodes(); }
  public EdgeMap B() { return createEdgeMap(); }
  /** Removes the edge. */
  public void a(Edge edge) { removeEdge(edge); }
  /** Creates an edge from the first node to the second. */
  public Edge a(Object source, Object target) {
    // Both ends are cast to app.base.LayoutNode, so any other object throws ClassCastException.
    return createEdge((app.base.LayoutNode) source, (app.base.LayoutNode) target);
  }
  /** Creates a node. */
  public LayoutNode2 i() { return createNode(null, 0, 0); }
}
