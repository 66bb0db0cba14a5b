/*
 * Reserves grid space before the grid solver runs, in two passes. First, edge insets from a data
 * provider become leading and trailing space on each non-dummy edge and its partner. Second, node
 * sizes become distance constraints between the side nodes found around each node that a
 * border-info provider refers to. Both passes read the inherited graph, grid and gridSpacing and
 * round lengths up to whole grid units; super.run() is called on every path, after any constraints
 * are added.
 */
package layout.orthogonal;

import app.geom.DataMap2;
import app.geom.Edge;
import app.geom.EdgeBucket;
import app.geom.EdgeCursor;
import app.base.LayoutNode;
import app.geom.NodeCursor;
import app.base.NodeMap;
import app.geom.NodeSet;
import geom.Insets2;
import geom.Size;
import layout.grouping.GroupKeys;
import app.layout.orthogonal.grid.Direction;
import app.layout.orthogonal.grid.DistanceConstraint;
import app.layout.orthogonal.solver.GridSolver;

import java.awt.Insets;

/**
 * Reserves grid space for insets and for the sizes of split nodes
 * before running the solver.
 */
public class NodeSplitter extends GridSolver {

  public static int splitCount;

  @Override
  public void run() {
    // First: reserve space for the insets, if present.
    DataMap2 insets = graph.getDataProvider(
        "y.layout.orthogonal.cluster.NodeSplitter.INSETS_KEY");

    // Without an insets provider the whole first pass is skipped.
    if (insets != null) {
      for (EdgeCursor edges=graph.edges();
           edges.ok();) {
        final Edge edge = edges.edge();
        // Dummy edges get no reserved space.
        if (!grid.isDummy(edge)) {
          // get insets for this edge (if available)
          Object data = insets.get(edge);
          final Insets2 insets2;
          // Plain AWT Insets are wrapped in Insets2 so both kinds are read the same way; any other
          // value is cast directly, so an edge with no entry yields null and is skipped at the
          // check below.
          if (data instanceof Insets) {
            insets2 = new Insets2((Insets)data);
          }
          else {
            insets2 = (Insets2)data;
          }
          final Direction direction = grid.getDirection(edge);
          if (insets2 != null) {
            double lengthLow = 0;
            double lengthHigh = 0;
            // Each direction is tested on its own: LEFT or UP fill the low side, RIGHT or DOWN the
            // high side, and a later match overwrites an earlier one for the same side.
            if (direction.matches(
                Direction.LEFT)) {
              lengthLow = insets2.left;
            }
            if (direction.matches(
                Direction.UP)) {
              lengthLow = insets2.top;
            }
            if (direction.matches(
                Direction.RIGHT)) {
              lengthHigh = insets2.right;
            }
            if (direction.matches(
                Direction.DOWN)) {
              lengthHigh = insets2.bottom;
            }

            // make the lengths an integer multiple of the grid spacing
            lengthHigh = Math.ceil(lengthHigh / gridSpacing);
            // Rounding up keeps the reserved space at least as large as the inset: with
            // gridSpacing 10, an inset of 25 becomes ceil(2.5) = 3 units, while 0 stays 0.
            lengthLow = Math.ceil(lengthLow / gridSpacing);

            // The edge and its partner get the same values, so both directions of the pair reserve
            // equal space.
            grid.setTrailingSpace(edge, (int)lengthHigh);
            grid.setTrailingSpace(grid.getPartner(edge), (int)lengthHigh);
            grid.setLeadingSpace(edge, (int)lengthLow);
            grid.setLeadingSpace(grid.getPartner(edge), (int)lengthLow);
          }
        }
        edges.next();
      }
    }

    // Second: fetch the map for node sizes.

    final DataMap2 nodeSizes =
        graph.getDataProvider(GroupKeys.SIZE_KEY);
    final DataMap2 nodeIntesections =
        graph.getDataProvider(
            "y.layout.orthogonal.cluster.NodeSplitter.BORDER_INFO_KEY");
    // Without node sizes there is nothing to constrain, so the solver runs at once.
    if (nodeSizes == null) {
      // nothing to do
      super.run();
      return;
    }

    if (nodeIntesections != null) {
      // Collect the edges of every referenced node
      final NodeSet selectedNodes = new NodeSet();
      final NodeMap nodeIncidencies = graph.createNodeMap();

      // Groups non-dummy edges by the node their border info names; the first edge for a node
      // creates its bucket and adds the node to selectedNodes, so each node is listed once.
      for (EdgeCursor edges=graph.edges();
           edges.ok();) {
        final Edge edge = edges.edge();
        final LayoutNode node =
            (LayoutNode)nodeIntesections.get(edge);
        if (!grid.isDummy(edge)) {
          if (node != null) {
            EdgeBucket incidentEdges =
                (EdgeBucket)nodeIncidencies.get(node);
            if (incidentEdges != null) {
              incidentEdges.add(edge);
            }
            else {
              incidentEdges = new EdgeBucket(edge);
              nodeIncidencies.set(
                  node, incidentEdges);
              selectedNodes.add(node);
            }
          }
        }
        edges.next();
      }
      // Add distance constraints for every selected node that has a size.
      for (NodeCursor nodes=selectedNodes.nodes();
           nodes.ok();nodes.next()) {
        final LayoutNode node = nodes.node();
        final EdgeBucket incidentEdges =
            (EdgeBucket)nodeIncidencies.get(node);
        Size s;
        s = (Size)nodeSizes.get(node);
        // Nodes without a size entry get no constraints.
        if (s != null) {
          // For example, width 45 with gridSpacing 10 gives ceil(4.5) = 5 grid units.
          int width = (int)Math.ceil(s.getWidth() / gridSpacing);
          int height =(int)Math.ceil(s.getHeight() / gridSpacing);
          PortSides portSides = findPortSides(incidentEdges);
          // The vertical constraint spans south to north by the height, the horizontal one west to
          // east by the width.
          grid.addConstraint(new DistanceConstraint(portSides.southSide,
                                      portSides.northSide, height,
                                      1, Direction.UP));
          grid.addConstraint(new DistanceConstraint(portSides.westSide,
                                      portSides.eastSide, width,
                                      1, Direction.RIGHT));
        }
      }
      // remove map again
      graph.disposeNodeMap(nodeIncidencies);
    }
    // Runs last so the solver sees every constraint added above.
    super.run();
  }

  // Classifies the nodes at the ends of the given edges by the directions
  // of their own edges.
  private PortSides findPortSides(EdgeBucket incidentEdges) {
    PortSides portSides = new PortSides();
    for (EdgeCursor edges = incidentEdges.edges();
         edges.ok();) {
      final Edge incidentEdge = edges.edge();
      // Only the target end of each incident edge is examined.
      final LayoutNode neighbor = incidentEdge.target();
      // Collects the directions of all the neighbor's edges, appended in cursor order, into one
      // text.
      String layouts = "";
      for (EdgeCursor neighborEdges = neighbor.edges();
           neighborEdges.ok();
           neighborEdges.next()) {
        final Edge e = neighborEdges.edge();
        final Direction direction = grid.getDirection(e);
        layouts = new StringBuffer().append(layouts).append(direction).toString();
      }

      // The text is matched against eight fixed patterns, two per side, each pair holding the same
      // two directions in either order; a neighbor matching none is ignored, and a later match for
      // a side replaces an earlier one.
      if (layouts.equals(">_")) {
        portSides.eastSide = neighbor;
      }
      if (layouts.equals("_>")) {
        portSides.eastSide = neighbor;
      }
      if (layouts.equals("<_")) {
        portSides.westSide = neighbor;
      }
      if (layouts.equals("_<")) {
        portSides.westSide = neighbor;
      }
      if (layouts.equals(">^")) {
        portSides.southSide = neighbor;
      }
      if (layouts.equals("^>")) {
        portSides.southSide = neighbor;
      }
      if (layouts.equals("<^")) {
        portSides.northSide = neighbor;
      }
      if (layouts.equals("^<")) {
        portSides.northSide = neighbor;
      }
      edges.next();
    }
    return portSides;
  }


  // class helps to store the port sides of a node
  class PortSides {
    /**
     * Each side stays null when no neighbor matched it.
     */
    LayoutNode eastSide;
    LayoutNode westSide;
    LayoutNode northSide;
    LayoutNode southSide;
  }

}
