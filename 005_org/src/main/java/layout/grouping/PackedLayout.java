/*
 * Lays out a grouped graph one component at a time, then moves each inner component onto the group
 * node that encloses it. countMoves writes a component index for every node into a node map. Each
 * group node without edges of its own gets its children as one component, and a final pass
 * collects whatever is still unlabelled. doLayout hides the whole graph and shows one component at
 * a time. It runs the inherited layout on that component and resizes the enclosing group node to
 * fit the result. Finally it restores everything and shifts each component to its group node's
 * location.
 */
package layout.grouping;

import geom.Point;
import geom.Rectangle2;
import app.graph.BaseGraph;
import app.geom.Edge;
import app.geom.EdgeBucket;
import app.geom.EdgeCursor;
import app.geom.EdgeMap;
import app.geom.LayoutNode2;
import app.geom.NodeCursor;
import app.geom.NodeSet;
import layout.BaseLayout;
import app.layout.Graph;
import layout.LayoutAlgorithm;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class PackedLayout extends LayoutAlgorithm
{
  /**
   * Grouping view of the graph being laid out; doLayout creates it and disposes it at its end, so
   * countMoves and placeChildren only work while a layout is running.
   */
  private NodeGrouping helper;
  private BoundsProvider boundsProvider = new DefaultBoundsProvider();

  public static int sharedCount;

  public PackedLayout(BaseLayout animator)
  {
    super(animator);
  }

  public PackedLayout()
  {
  }

  public boolean canLayout(Graph g)
  {
    return super.canLayout(g);
  }

  /**
   * Stores the component index of every node in the map and returns the
   * number of components.
   */
  protected int countMoves(Graph g, EdgeMap join)
  {
    int count = 0;

    NodeSet rnodes = this.helper.getDescendants(this.helper.getRoot());
    rnodes.reverse();
    NodeCursor nodes = g.nodes();
    // Every node starts at -1, the mark placeChildren tests to find nodes not yet assigned.
    while (nodes.ok()) {
      join.setInt(nodes.node(), -1);
      nodes.next();
    }

    nodes = rnodes.nodes();
    while (nodes.ok()) {
      LayoutNode2 n = nodes.node();
      // Only group nodes with neither incoming nor outgoing edges open a component. If all of a
      // group's children were assigned already, placeChildren returns 0 and count stays unchanged,
      // so no empty component is created.
      if (this.helper.isGroupNode(n)) {
        if (this.helper.getInEdges(n).isEmpty())
        {
          if (this.helper.getOutEdges(n).isEmpty())
          {
            if (placeChildren(g, n, join, count) > 0) {
              count++;
            }
            nodes.next();
          }
          else
            nodes.next();
        }
        else {
          nodes.next();
        }
      } else {
        nodes.next();
      }
    }
    // The call with null labels the nodes no earlier group claimed and gives them the highest
    // index.
    if (placeChildren(g, null, join, count) > 0) {
      count++;
    }
    return count;
  }

  /**
   * Assigns the given component index to all unassigned children of the node,
   * descending into group nodes; returns how many nodes were assigned.
   */
  int placeChildren(BaseGraph g, LayoutNode2 node, EdgeMap join, int count)
  {
    int added = 0;
    NodeSet children = this.helper.getChildren(node);
    NodeCursor nodes = children.nodes();
    while (nodes.ok()) {
      LayoutNode2 n = nodes.node();

      // A node keeps the first index it receives. The returned count includes the child itself
      // plus everything below it, so a child group holding two leaves adds 3.
      if (join.getInt(n) < 0) {
        join.setInt(n, count);
        added++;
        if (this.helper.isGroupNode(n)) {
          added += placeChildren(g, n, join, count);
        }
        nodes.next();
      }
      else {
        nodes.next();
      }
    }
    return added;
  }

  public void doLayout(Graph g)
  {
    if (g.isEmpty()) return;

    double gridSize = getGridSpacing();

    this.helper = new NodeGrouping(g);
    EdgeMap join = g.createMap();
    int count = countMoves(g, join);
    NodeSet[] components = new NodeSet[count];
    EdgeBucket[] projections = new EdgeBucket[count];
    Rectangle2[] bounds = new Rectangle2[count];
    LayoutNode2[] anchors = new LayoutNode2[count];
    for (int i = 0; i < components.length; i++) {
      components[i] = new NodeSet();
      projections[i] = new EdgeBucket();
    }
    // hide the whole graph, sorting edges and nodes into their components
    EdgeCursor edges = g.edges();
    while (edges.ok()) {
      Edge edge = edges.edge();
      // Each edge is filed under its source node's component.
      projections[join.getInt(edge.source())].add(edge);
      g.hideEdge(edge);
      edges.next();
    }
    NodeCursor nodes = g.nodes();
    while (nodes.ok()) {
      LayoutNode2 n = nodes.node();
      components[join.getInt(n)].add(n);
      g.hideNode(nodes.node());
      nodes.next();
    }
    int i = 0;
    for (; i < count; i++)
    {
      // lay out each component on its own
      nodes = components[i].nodes();
      while (nodes.ok()) {
        g.unhideNode(nodes.node());
        nodes.next();
      }
      edges = projections[i].edges();
      while (edges.ok()) {
        g.unhideEdge(edges.edge());
        edges.next();
      }
      super.doLayout(g);

      // the enclosing group node that belongs to a later component
      nodes = g.nodes();
      // Only component i is visible here, so the first node whose parent has a higher index yields
      // the group node that encloses this component.
      while (nodes.ok()) {
        LayoutNode2 nn = this.helper.getParent(nodes.node());

        if ((nn != null) && (join.getInt(nn) > i)) {
          anchors[i] = nn;
          break;
        }
        nodes.next();
      }

      LayoutNode2 n = anchors[i];
      if (n != null) {
        Rectangle rect = g.getBoundingBox();

        Rectangle2D r2d = this.boundsProvider.getBounds(g, anchors[i], this.helper.getChildren(anchors[i]));

        // enlarge the bounds so that their center lies on the grid
        double dx = gridSize > 0.0D ? Math.round(r2d.getCenterX() / gridSize) * gridSize - r2d.getCenterX() : 0.0D;
        double dy = gridSize > 0.0D ? Math.round(r2d.getCenterY() / gridSize) * gridSize - r2d.getCenterY() : 0.0D;
        if (dx >= 0.0D) {
          r2d.setFrame(r2d.getX(), r2d.getY(), r2d.getWidth() + 2.0D * dx, r2d.getHeight());
        }
        else r2d.setFrame(r2d.getX() + 2.0D * dx, r2d.getY(), r2d.getWidth() - 2.0D * dx,
            r2d.getHeight());
        if (dy >= 0.0D) {
          r2d.setFrame(r2d.getX(), r2d.getY(), r2d.getWidth(), r2d.getHeight() + 2.0D * dy);
        }
        else r2d.setFrame(r2d.getX(), r2d.getY() + 2.0D * dy, r2d.getWidth(),
            r2d.getHeight() - 2.0D * dy);
        // The origin comes from the adjusted bounds, but the size comes from the laid-out
        // component's bounding box.
        bounds[i] = new Rectangle2(r2d.getX(), r2d.getY(), rect.width, rect.height);

        // The group node belongs to a later component, so it already has this size when that
        // component is laid out.
        g.setSize(anchors[i], r2d.getWidth(), r2d.getHeight());
      }

      edges = projections[i].edges();
      while (edges.ok()) {
        g.hideEdge(edges.edge());
        edges.next();
      }
      nodes = components[i].nodes();
      while (nodes.ok()) {
        g.hideNode(nodes.node());
        nodes.next();
      }
    }
    // All nodes are restored before any edge, so every edge's endpoints are present when it comes
    // back.
    for (i = 0; i < count; i++)
    {
      nodes = components[i].nodes();
      while (nodes.ok()) {
        g.unhideNode(nodes.node());
        nodes.next();
      }
    }
    for (i = 0; i < count; i++)
    {
      edges = projections[i].edges();
      while (edges.ok()) {
        g.unhideEdge(edges.edge());
        edges.next();
      }
    }
    if (gridSize <= 0.0D) {
      // Indexes run downward because each anchor has a higher index than its component. The anchor
      // is therefore already in its final place before the components inside it are moved. The
      // last component is never moved.
      for (i = count - 2; i >= 0; i--) {
        LayoutNode2 anchor = anchors[i];
        placeNodes(g, components[i], projections[i], g.getLocation(anchor), bounds[i]);
      }
    }
    else {
      // move each component by a multiple of the grid size
      for (i = count - 2; i >= 0; i--) {
        LayoutNode2 anchor = anchors[i];
        // The shift is rounded to whole grid steps to keep the grid-aligned layout. With grid 10,
        // bounds x 5 and anchor x 37, (37 − 5)/10 rounds to 3, so dx is 30 and x is 35.
        double dx = Math.round((g.getX(anchor) - bounds[i].getX()) / gridSize) * gridSize;
        double dy = Math.round((g.getY(anchor) - bounds[i].getY()) / gridSize) * gridSize;
        double x = bounds[i].getX() + dx;
        double y = bounds[i].getY() + dy;
        placeNodes(g, components[i], projections[i], new Point(x, y), bounds[i]);
      }
    }
    // The grouping view and the component map are released only after every component has been
    // placed.
    this.helper.dispose();
    g.disposeMap(join);
  }
}
