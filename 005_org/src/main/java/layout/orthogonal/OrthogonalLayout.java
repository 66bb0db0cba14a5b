/*
 * Builds a separate grid graph with a twin node for each input node and two zero-size bend nodes
 * for each edge that is not straight. Each grid edge gets a direction and possibly an inset, and
 * nodes on one layer get spacing constraints. The grid graph, grid and insets go to NodeSplitter.
 * Afterwards the twin positions are copied back to the nodes and the bend positions into each
 * edge's bend list; the input graph is only read until that copy-back.
 */
package layout.orthogonal;

import app.base.Edge;
import app.base.EdgeMap;
import app.base.LayoutNode;
import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import app.layout.BaseLayout;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.orthogonal.grid.Direction;
import app.layout.orthogonal.grid.DistanceConstraint;
import app.layout.orthogonal.grid.Grid;
import java.awt.Insets;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Orthogonal layout: nodes go to layers by depth from the roots (the nodes no edge leads to),
 * ordered depth first. Each edge becomes a route of vertical and horizontal grid edges: an edge
 * to the first child of its source runs straight down; any other runs down from its source to a
 * bend, along the channel below the source's layer to a bend over (or under) its target, and on to
 * the target. Nodes of a layer keep their order, their widths apart; every vertical grid edge leaves
 * room for the halves of the nodes at its ends and the node spacing, half of it on each side of a
 * channel (the insets that NodeSplitter reserves). NodeSplitter then
 * compacts the grid and the node boxes and bends are read off it.
 */
public class OrthogonalLayout implements BaseLayout {
  /**
   * The grid cell size. Distances given to the solver are whole cells: a gap divided by 10,
   * rounded up.
   */
  private final int myGridSpacing = 10;
  private final double myNodeSpacing = 20;

  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    List order = new ArrayList();
    Map depth = new HashMap();
    List roots = new ArrayList();
    // Roots are nodes that no edge targets, so a node with a self-loop is not a root.
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) roots.add(nc.node());
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) roots.remove(ec.edge().target());
    for (Object root : roots) visit(graph, root, 0, order, depth);
    // Picks up nodes reachable only around cycles, each of which starts a new traversal at depth
    // 0. visit skips nodes that are already placed.
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) visit(graph, nc.node(), 0, order, depth);

    LayoutGraph gridGraph = new LayoutGraph();
    Grid grid = new Grid();
    // Insets for each grid edge, set only where the room rounds to a positive whole number (see
    // add).
    EdgeMap insets = gridGraph.createEdgeMap();
    Map twins = new HashMap();
    for (Object node : order) {
      NodeBounds b = graph.getNodeLayout(node);
      // Each twin takes the node's width and height; its position comes from the solver.
      twins.put(node, gridGraph.createNode(node.toString(), b.getWidth(), b.getHeight()));
    }
    Map routes = new HashMap();
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      LayoutNode s = (LayoutNode) twins.get(e.source()), t = (LayoutNode) twins.get(e.target());
      int si = order.indexOf(e.source()), ti = order.indexOf(e.target());
      // True when the target was the first node the traversal reached from the source: the target
      // follows the source directly in order and is one layer deeper. For A→B and A→C with order
      // A, B, C, A→B gets a single downward grid edge, while A→C (index 2, not 1) gets bends.
      if (ti == si + 1 && (Integer) depth.get(e.target()) == (Integer) depth.get(e.source()) + 1) {
        // The room is half of each height plus the node spacing; heights 30 and 40 give 15 + 20 +
        // 20 = 55.
        add(gridGraph, grid, insets, s, t, Direction.DOWN, half(gridGraph, s, t));
        routes.put(e, new LayoutNode[0]);
        continue;
      }
      // The bend nodes have zero size, so their upper-left corner is the bend point read back
      // later.
      LayoutNode b1 = gridGraph.createNode(e + " bend 1", 0, 0), b2 = gridGraph.createNode(e + " bend 2", 0, 0);
      // A bend has height 0, so this room is half the source's height plus half the spacing: 15 +
      // 10 = 25 for a height of 30.
      add(gridGraph, grid, insets, s, b1, Direction.DOWN, half(gridGraph, s, b1) - myNodeSpacing / 2);
      // The horizontal leg keeps no room, since 0 sets no inset. It runs right when the target
      // comes later in order, and left otherwise.
      add(gridGraph, grid, insets, b1, b2, ti > si ? Direction.RIGHT : Direction.LEFT, 0);
      boolean below = (Integer) depth.get(e.target()) > (Integer) depth.get(e.source());
      // A target on a deeper layer is reached downward; one on the same layer or above is reached
      // upward.
      add(gridGraph, grid, insets, b2, t, below ? Direction.DOWN : Direction.UP, half(gridGraph, b2, t) - myNodeSpacing / 2);
      routes.put(e, new LayoutNode[] {b1, b2});
    }
    // nodes of a layer side by side, in order
    Map lastInLayer = new HashMap();
    for (Object node : order) {
      // Map.put returns the node last placed on that layer, so each node is tied to its left
      // neighbour in traversal order. The first node of a layer gets null and no constraint.
      Object previous = lastInLayer.put(depth.get(node), node);
      if (previous != null) {
        // The center-to-center distance: widths 40 and 60 give 50 + 20 = 70, which becomes ceil(70
        // / 10) = 7 cells.
        double gap = (graph.getNodeLayout(previous).getWidth() + graph.getNodeLayout(node).getWidth()) / 2 + myNodeSpacing;
        grid.addConstraint(new DistanceConstraint((LayoutNode) twins.get(previous), (LayoutNode) twins.get(node),
                                                  (int) Math.ceil(gap / myGridSpacing), 1, Direction.RIGHT));
      }
    }

    NodeSplitter solver = new NodeSplitter();
    // The insets are attached to the grid graph as a data provider under this key before the
    // solver runs.
    gridGraph.addDataProvider("y.layout.orthogonal.cluster.NodeSplitter.INSETS_KEY", insets);
    solver.graph = gridGraph;
    solver.grid = grid;
    solver.gridSpacing = myGridSpacing;
    solver.run();

    for (Object node : order) {
      NodeBounds from = gridGraph.getNodeLayout(twins.get(node));
      // Only the location is copied; each node keeps its own width and height.
      graph.getNodeLayout(node).setLocation(from.getX(), from.getY());
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      List bends = graph.getBends(ec.edge());
      // Old bends are dropped first. A straight edge maps to an empty array and so ends with no
      // bends.
      bends.clear();
      for (LayoutNode bend : (LayoutNode[]) routes.get(ec.edge())) {
        NodeBounds b = gridGraph.getLayout(bend);
        bends.add(new Point2D.Double(b.getX(), b.getY()));
      }
    }
  }

  /**
   * A preorder depth-first walk along outgoing edges. A node keeps the order slot and depth of its
   * first visit, not of its longest path from a root. contains on the list makes each check linear
   * in the number of nodes seen so far.
   */
  private static void visit(LayoutGraph graph, Object node, int level, List order, Map depth) {
    if (order.contains(node)) return;
    order.add(node);
    depth.put(node, level);
    for (EdgeCursor ec = graph.edgesAt(node); ec.ok(); ec.next()) {
      if (ec.edge().source() == node) visit(graph, ec.edge().target(), level + 1, order, depth);
    }
  }

  /** Half the heights of the two nodes and the node spacing: the room a vertical edge between them keeps. */
  private double half(LayoutGraph graph, LayoutNode a, LayoutNode b) {
    return (graph.getLayout(a).getHeight() + graph.getLayout(b).getHeight()) / 2 + myNodeSpacing;
  }

  private static void add(LayoutGraph gridGraph, Grid grid, EdgeMap insets, LayoutNode s, LayoutNode t, Direction d, double room) {
    app.geom.Edge edge = gridGraph.createEdge(s, t);
    grid.setDirection(edge, d);
    // The room is rounded up to whole units, so 24.2 becomes 25, and the same value goes to all
    // four sides. Zero or negative room sets no inset.
    int r = (int) Math.ceil(room);
    if (r > 0) insets.set(edge, new Insets(r, r, r, r));
  }
}
