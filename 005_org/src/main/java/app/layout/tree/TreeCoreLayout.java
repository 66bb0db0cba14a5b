/*
 * doLayout sorts the nodes into groups by descriptor, orders the groups and measures one layer
 * height shared by all of them. It then lays the groups out left to right through layColumn.
 * layColumn finds the roots, builds a kids map with collect and hands each root to place. place
 * asks width for the extent of each subtree and places the children before their parent, so node
 * bounds are written bottom-up. The kids map and the node bounds are the only state these steps
 * share, and no field ever changes.
 */
package app.layout.tree;

import app.base.DataMap2;
import app.base.Edge;
import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import app.layout.AbstractLayoutStage.NodeDescriptor2;
import app.layout.BaseLayout;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The core layout that TreeLayout runs: each edge leads from a parent to a child (a child reached
 * twice keeps its first parent), the roots are the nodes no edge leads to, and each tree is drawn
 * top-down, one layer per depth, with leaves side by side and each parent centered over its
 * children. Where the graph provides a column descriptor (LayoutConstants.DESCRIPTOR_KEY) for its
 * nodes, each column holds the trees of its nodes, the columns stand side by side in descriptor
 * order, and each descriptor gets its index, left side and width, margins included.
 */
public class TreeCoreLayout implements BaseLayout {
  /**
   * The gap between sibling subtrees, between the roots of a column, and after the group of nodes
   * that have no descriptor.
   */
  private final double myNodeSpacing = 20;
  /**
   * Added to the tallest node's height to give the step between depths. With a tallest node of 30,
   * each depth lies 70 below the one before.
   */
  private final double myLayerSpacing = 40;

  /**
   * Accepts any graph; an empty one simply leaves doLayout nothing to place.
   */
  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    // This is null when the graph has no provider. All nodes then fall into one group keyed by
    // null, and nothing is sorted.
    DataMap2 descriptors = graph.getDataProvider(LayoutConstants.DESCRIPTOR_KEY);
    // LinkedHashMap keeps the groups in the order their first node appears, and that stays the
    // final order when there are no descriptors.
    Map columns = new LinkedHashMap();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Object column = descriptors == null ? null : descriptors.get(nc.node());
      List nodes = (List) columns.get(column);
      if (nodes == null) columns.put(column, nodes = new ArrayList());
      nodes.add(nc.node());
    }
    List order = new ArrayList(columns.keySet());
    // The null group comes first and the others are ordered by their compareTo. Non-null
    // descriptors must therefore be Comparable with each other, or the cast throws
    // ClassCastException.
    if (descriptors != null) order.sort((a, b) -> a == null ? (b == null ? 0 : -1) : b == null ? 1 : ((Comparable) a).compareTo(b));

    double layerHeight = 0;
    // One height serves the whole graph, so equal depths line up across columns and shorter nodes
    // sit at the top of their layer.
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) layerHeight = Math.max(layerHeight, graph.getLayout(nc.node()).getHeight());
    layerHeight += myLayerSpacing;

    double x = 0;
    for (int i = 0; i < order.size(); i++) {
      NodeDescriptor2 descriptor = (NodeDescriptor2) order.get(i);
      double left = descriptor == null ? 0 : descriptor.getLeftMargin();
      double right = descriptor == null ? 0 : descriptor.getRightMargin();
      // Trees start after the left margin, and end is the right edge of the last tree.
      double end = layColumn(graph, (List) columns.get(descriptor), x + left, layerHeight);
      if (descriptor != null) {
        // i counts the null group too, so when some nodes lack a descriptor the indices start at
        // 1.
        descriptor.setIndex(i);
        descriptor.setX(x);
        // The width covers both margins. A column starting at x 0 with left margin 10, trees
        // ending at 110 and right margin 5 gets width 115, and the next column starts at 115.
        descriptor.setWidth(end - x + right);
      }
      // Columns with descriptors touch, separated only by their margins; a node spacing of 20
      // follows only the null group.
      x = end + right + (descriptor == null ? myNodeSpacing : 0);
    }
  }

  /** Lays out the trees of the nodes from the left side on; returns the right end. */
  private double layColumn(LayoutGraph graph, List nodes, double left, double layerHeight) {
    // A root is a column node that no edge from inside the column enters. Edges to or from other
    // columns do not count.
    List roots = new ArrayList(nodes);
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      if (nodes.contains(e.source()) && nodes.contains(e.target())) roots.remove(e.target());
    }
    Map kids = new HashMap();
    List reached = new ArrayList();
    for (Object node : roots) collect(graph, node, nodes, kids, reached);
    // A node still unreached here has incoming edges only from other unreached nodes. The first
    // such node in node order becomes an extra root and takes everything it reaches.
    for (Object node : nodes) {
      if (!reached.contains(node)) {
        roots.add(node);
        collect(graph, node, nodes, kids, reached);
      }
    }
    double x = left;
    for (Object root : roots) x = place(graph, root, kids, x, 0, layerHeight) + myNodeSpacing;
    // A spacing follows each root and is taken back after the last one. Roots 30 and 50 wide laid
    // from 10 end at 110.
    return roots.isEmpty() ? left : x - myNodeSpacing;
  }

  /** Gives each node reached from this one for the first time this one as its parent. */
  private static void collect(LayoutGraph graph, Object node, List nodes, Map kids, List reached) {
    reached.add(node);
    List own = new ArrayList();
    kids.put(node, own);
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      // Every child of a node is claimed before any of them is descended into, so a node also
      // reachable deeper down stays with this shallower parent. A duplicate edge adds its child
      // only once.
      if (e.source() == node && nodes.contains(e.target()) && !reached.contains(e.target())) {
        reached.add(e.target());
        own.add(e.target());
      }
    }
    for (Object kid : own) {
      // Removed so that the recursive call can add it back without leaving two entries in reached.
      reached.remove(kid);
      collect(graph, kid, nodes, kids, reached);
    }
  }

  private double width(LayoutGraph graph, Object node, Map kids) {
    // Starting at minus one spacing leaves one spacing fewer than there are children. Children 40
    // and 50 wide give 110, and a leaf gives its own width.
    double span = -myNodeSpacing;
    for (Object kid : (List) kids.get(node)) span += width(graph, kid, kids) + myNodeSpacing;
    // Recomputed recursively on every call, since nothing is cached.
    return Math.max(graph.getNodeLayout(node).getWidth(), span);
  }

  /** Places the subtree of the node from the left side on; returns its right end. */
  private double place(LayoutGraph graph, Object node, Map kids, double left, int depth, double layerHeight) {
    List own = (List) kids.get(node);
    double width = width(graph, node, kids), span = -myNodeSpacing;
    for (Object kid : own) span += width(graph, kid, kids) + myNodeSpacing;
    // When the node is wider than its children's row, the row moves right by half the difference.
    // A node 100 wide over children 30 and 20, a span of 70, starts them 15 in.
    double x = left + Math.max(0, (width - span) / 2), first = 0, last = 0;
    for (int i = 0; i < own.size(); i++) {
      x = place(graph, own.get(i), kids, x, depth + 1, layerHeight) + myNodeSpacing;
      // Read only after the recursive place call, because that call is what sets the child's
      // location.
      NodeBounds k = graph.getNodeLayout(own.get(i));
      if (i == 0) first = k.getX() + k.getWidth() / 2;
      last = k.getX() + k.getWidth() / 2;
    }
    NodeBounds b = graph.getNodeLayout(node);
    // A parent wider than its children is centered in its own width. Otherwise it sits midway
    // between the centers of its first and last child: children from 0 to 40 and 60 to 110 put it
    // at 52.5.
    double center = own.isEmpty() || span < b.getWidth() ? left + width / 2 : (first + last) / 2;
    // y is the depth times the layer height, so roots sit at y 0.
    b.setLocation(center - b.getWidth() / 2, depth * layerHeight);
    // Always the full subtree width, even when the children decided where the parent went.
    return left + width;
  }
}
