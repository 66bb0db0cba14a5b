/*
 * run first merges nodes that an edge forces onto one row or column into union-find classes, one
 * map per axis. solve then raises class positions until every edge length and constraint holds,
 * and each node box is finally centered on its class coordinates. The public fields graph and grid
 * must be set before run; gridSpacing defaults to 1.
 */
package app.layout.orthogonal.solver;

import app.base.Edge;
import app.base.LayoutNode2;
import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.orthogonal.grid.Direction;
import app.layout.orthogonal.grid.DistanceConstraint;
import app.layout.orthogonal.grid.Grid;
import java.util.HashMap;
import java.util.Map;

/**
 * Compacts an orthogonal grid: gives every node integer grid coordinates so that each edge runs
 * straight in its direction, at least one cell plus its leading and trailing space long, and every
 * distance constraint holds; each coordinate is as small as that allows. Node centers are then
 * put at the coordinates times the grid spacing.
 */
public class GridSolver {
  public LayoutGraph graph;
  public Grid grid;
  /**
   * Scales grid units to layout units: with a spacing of 20, a class at coordinate 3 gets its
   * center at 60.
   */
  public int gridSpacing = 1;

  public void run() {
    // Every node starts as its own class; a node mapped to itself is a root for find.
    Map xClass = new HashMap(), yClass = new HashMap();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      xClass.put(nc.node(), nc.node());
      yClass.put(nc.node(), nc.node());
    }
    // an edge keeps the coordinate across its direction: its ends share it
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      Direction d = grid.getDirection(ec.edge());
      // An edge with no direction in the grid neither merges classes nor adds a length.
      if (d == null) continue;
      // Example: A to B pointing RIGHT has dy 0, so A and B join one y class and share a row,
      // while their x classes stay apart.
      union(d.isHorizontal() ? yClass : xClass, e.source(), e.target());
    }
    Map x = solve(xClass, true), y = solve(yClass, false);
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      NodeBounds b = graph.getLayout(nc.node());
      // Positions are keyed by class root, so each node looks its position up through find; every
      // root has an entry because solve seeded them all.
      int cx = (Integer) x.get(find(xClass, nc.node())), cy = (Integer) y.get(find(yClass, nc.node()));
      // Example: cx 2, spacing 20 and width 30 give x = 40 - 15 = 25, so the center sits at 40.
      b.setLocation(cx * gridSpacing - b.getWidth() / 2, cy * gridSpacing - b.getHeight() / 2);
    }
  }

  /** Longest paths over the minimum distances along one axis; every class starts at 0. */
  private Map solve(Map classes, boolean horizontal) {
    Map pos = new HashMap();
    // Several nodes can share one root; each root is seeded at 0 once.
    for (Object node : classes.keySet()) pos.put(find(classes, node), 0);
    // Repeats relaxation rounds over all edges and constraints. It stops at the first round that
    // changes nothing, and after n + 1 rounds at most, where n is the number of classes.
    for (int round = 0, n = pos.size(); round <= n; round++) {
      boolean changed = false;
      for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
        Direction d = grid.getDirection(ec.edge());
        if (d == null || d.isHorizontal() != horizontal) continue;
        // Example: leading space 1 and trailing space 2 give a minimum length of 4 cells.
        int length = 1 + grid.getLeadingSpace(ec.edge()) + grid.getTrailingSpace(ec.edge());
        int sign = horizontal ? d.getDx() : d.getDy();
        // The sign picks which end must be higher. RIGHT (dx 1) needs target ≥ source + length;
        // LEFT (dx -1) needs source ≥ target + length; DOWN works like RIGHT on y.
        changed |= sign > 0 ? raise(pos, classes, ec.edge().source(), ec.edge().target(), length)
                            : raise(pos, classes, ec.edge().target(), ec.edge().source(), length);
      }
      for (Object o : grid.getConstraints()) {
        DistanceConstraint c = (DistanceConstraint) o;
        // A constraint with a missing node, or one on the other axis, is skipped in this pass.
        if (c.first == null || c.second == null || c.direction.isHorizontal() != horizontal) continue;
        int sign = horizontal ? c.direction.getDx() : c.direction.getDy();
        // Same sign rule as for edges: for RIGHT the second node must be at least distance above
        // the first in position.
        changed |= sign > 0 ? raise(pos, classes, c.first, c.second, c.distance)
                            : raise(pos, classes, c.second, c.first, c.distance);
      }
      if (!changed) break;
    }
    return pos;
  }

  /**
   * Positions only grow, never shrink. Example: low at 3 with distance 2 moves a high at 4 up to 5
   * and returns true; a high at 6 stays and the call returns false.
   */
  private static boolean raise(Map pos, Map classes, Object low, Object high, int distance) {
    Object l = find(classes, low), h = find(classes, high);
    int wanted = (Integer) pos.get(l) + distance;
    if ((Integer) pos.get(h) >= wanted) return false;
    pos.put(h, wanted);
    return true;
  }

  private static Object find(Map classes, Object node) {
    Object parent = classes.get(node);
    // Follows parent links to the self-mapped root without shortening them, so long chains recurse
    // deeply.
    return parent == node ? node : find(classes, parent);
  }

  private static void union(Map classes, Object a, Object b) {
    // Links a's root under b's root; when both share a root, that root simply stays mapped to
    // itself.
    classes.put(find(classes, a), find(classes, b));
  }
}
