/*
 * Wraps an optional core layout: canLayout and doLayout pass straight to the core, or, without
 * one, accept anything and do nothing. The nested helpers work on grouped graphs. NodeGrouping
 * reads group membership from the graph's data providers into a child-to-parent map and answers
 * children, descendants and crossing edges from it. BoundsProvider measures the box around a
 * group's children, and placeNodes shifts a set of nodes and their edges' bends by one offset.
 */
package layout;

import app.base.DataMap2;
import app.geom.Edge;
import app.geom.EdgeBucket;
import app.geom.EdgeCursor;
import app.geom.LayoutNode2;
import app.geom.NodeCursor;
import app.geom.NodeSet;
import app.layout.Graph;
import app.layout.NodeBounds;
import geom.Point;
import geom.Rectangle2;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import layout.grouping.GroupKeys;

/** A layout algorithm that does its work around a core layout, on a grid of a given spacing. */
public class LayoutAlgorithm {
  /**
   * Null when built with the no-argument constructor.
   */
  private BaseLayout myCore;
  private double myGridSpacing;
  private int myGap;

  public LayoutAlgorithm() {}

  public LayoutAlgorithm(BaseLayout core) {
    myCore = core;
  }

  public double getGridSpacing() { return myGridSpacing; }
  public void setGap(int gap) { myGap = gap; }

  public boolean canLayout(Graph graph) {
    return myCore == null || myCore.canLayout(graph);
  }

  /** Runs the core layout, where there is one. */
  public void doLayout(Graph graph) {
    if (myCore != null) myCore.doLayout(graph);
  }

  /** Moves the nodes and the bends of the edges so that the bounds' corner comes to the point. */
  protected void placeNodes(Graph graph, NodeSet nodes, EdgeBucket edges, Point to, Rectangle2 bounds) {
    // One offset applies to everything, so relative positions hold. Bounds at (10, 20) and a
    // target point at (0, 0) give dx -10 and dy -20.
    double dx = to.x - bounds.getX(), dy = to.y - bounds.getY();
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) graph.move(nc.node(), dx, dy);
    // Bends move with the nodes so that edge shapes keep their form; only the edges in the bucket
    // are moved.
    for (EdgeCursor ec = edges.edges(); ec.ok(); ec.next()) graph.moveBends(ec.edge(), dx, dy);
  }

  /**
   * The group structure of a graph, read from its providers: GROUP_KEY marks group nodes,
   * NODE_ID_KEY gives each node's id and PARENT_NODE_ID_KEY the id of its group. The root
   * (null) holds the nodes of no group.
   */
  public static class NodeGrouping {
    private final Graph myGraph;
    private final Map myParents = new HashMap();

    public NodeGrouping(Graph graph) {
      myGraph = graph;
      DataMap2 ids = graph.getDataProvider(GroupKeys.NODE_ID_KEY);
      DataMap2 parentIds = graph.getDataProvider(GroupKeys.PARENT_NODE_ID_KEY);
      // Without either id provider the parent map stays empty, so every node counts as a child of
      // the root.
      if (ids == null || parentIds == null) return;
      Map byId = new HashMap();
      // Maps each id to its node; when two nodes share an id, the one met later wins.
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) byId.put(ids.get(nc.node()), nc.node());
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
        // A parent id that matches no node gives no entry, so that node falls to the root. A node
        // naming itself as parent is skipped, with the same result.
        Object parent = byId.get(parentIds.get(nc.node()));
        if (parent != null && parent != nc.node()) myParents.put(nc.node(), parent);
      }
    }

    public LayoutNode2 getRoot() { return null; }

    public LayoutNode2 getParent(Object node) { return (LayoutNode2) myParents.get(node); }

    public boolean isGroupNode(Object node) {
      DataMap2 groups = myGraph.getDataProvider(GroupKeys.GROUP_KEY);
      return groups != null && groups.getBool(node);
    }

    /**
     * Scans every node on each call and compares the stored parent by identity. With group null,
     * the root, it returns every node without a parent entry, because the map gives null for those
     * nodes.
     */
    public NodeSet getChildren(Object group) {
      NodeSet children = new NodeSet();
      for (NodeCursor nc = myGraph.nodes(); nc.ok(); nc.next()) {
        if (myParents.get(nc.node()) == group) children.add(nc.node());
      }
      return children;
    }

    /** Every node inside the group, each before its own children. */
    public NodeSet getDescendants(Object group) {
      NodeSet all = new NodeSet();
      // Recurses once per nesting level, and each call rescans all nodes through getChildren.
      // Parent links must not form a cycle, or the recursion never ends.
      for (NodeCursor nc = getChildren(group).nodes(); nc.ok(); nc.next()) {
        all.add(nc.node());
        for (NodeCursor inner = getDescendants(nc.node()).nodes(); inner.ok(); inner.next()) all.add(inner.node());
      }
      return all;
    }

    /** Edges from outside the group to a node inside it. */
    public EdgeBucket getInEdges(Object group) { return crossing(group, true); }

    /** Edges from a node inside the group to outside it. */
    public EdgeBucket getOutEdges(Object group) { return crossing(group, false); }

    /**
     * Collects the group's descendants, then tests each edge's ends against them. In-edges have
     * only the target inside and out-edges only the source inside; edges with both ends inside or
     * both ends outside are skipped.
     */
    private EdgeBucket crossing(Object group, boolean in) {
      List inside = new ArrayList();
      for (NodeCursor nc = getDescendants(group).nodes(); nc.ok(); nc.next()) inside.add(nc.node());
      EdgeBucket edges = new EdgeBucket();
      for (EdgeCursor ec = myGraph.edges(); ec.ok(); ec.next()) {
        Edge e = ec.edge();
        boolean s = inside.contains(e.source()), t = inside.contains(e.target());
        if (in ? (t && !s) : (s && !t)) edges.add(e);
      }
      return edges;
    }

    /**
     * After this every node reads as a child of the root, while isGroupNode still reads the
     * graph's provider.
     */
    public void dispose() { myParents.clear(); }
  }

  /** Gives the bounds a group node takes around its children. */
  public static class BoundsProvider {
    /**
     * Returns the union of the children's boxes; (0,0,10,10) and (20,5,10,10) give (0,0,30,15).
     * With no children, the result is an empty box at the group's own x and y.
     */
    public Rectangle2D getBounds(Graph graph, LayoutNode2 group, NodeSet children) {
      Rectangle2D box = null;
      for (NodeCursor nc = children.nodes(); nc.ok(); nc.next()) {
        NodeBounds b = graph.getLayout(nc.node());
        Rectangle2D r = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        // The first box is a fresh copy, so growing it with add changes no node layout.
        if (box == null) box = r; else box.add(r);
      }
      return box != null ? box : new Rectangle2D.Double(graph.getX(group), graph.getY(group), 0, 0);
    }
  }

  /** The children's bounding box. */
  public static class DefaultBoundsProvider extends LayoutAlgorithm.BoundsProvider {
  }
}
