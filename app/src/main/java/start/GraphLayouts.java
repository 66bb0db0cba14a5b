/*
 * Reads a GraphML file into a layout graph, then either lays it out and prints the resulting
 * geometry or checks that writing and reading GraphML give back the same structure. The "group"
 * and "parent" maps are registered with the handler before reading, so that it fills them from the
 * node data. Only the tree layout hands them to the graph as providers. The printing helpers walk
 * nodes and edges with the library's cursors and format every coordinate through n().
 */
package start;

import app.base.Edge;
import app.base.EdgeMap;
import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import app.layout.tree.TreeCoreLayout;
import app.layout.tree.TreeLayout;
import app.util.DataProviderAdapter;
import core.graph.Graph;
import graphml.io.GraphMLHandler;
import graphml.io.ValueType;
import graphml.io.input.ReadException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import layout.grouping.GroupKeys;
import layout.orthogonal.OrthogonalLayout;

/**
 * --graph LAYOUT FILE: part 005's graph layout library on its own (no diagram part lays out with it). FILE, a GraphML
 * file, is read with the library's GraphML handler (node data "group" marks group nodes, "parent" names a node's
 * group); LAYOUT "tree" lays it out with the tree stage over its core layout (top-level groups become columns),
 * "orthogonal" with the orthogonal layout, and the node boxes and edge points are printed; "graphml" writes it as
 * GraphML, prints that, reads it back and prints both graphs' nodes and edges.
 */
public final class GraphLayouts {
  private GraphLayouts() {
  }

  /**
   * Returns true when a layout ran or the round trip kept the structure, and false on a read
   * error, an unknown layout name or a differing round trip. Exceptions other than ReadException,
   * such as a missing file, propagate to the caller.
   */
  public static boolean show(PrintStream out, String layout, String fileName) throws Exception {
    Graph graph = new Graph();
    GraphMLHandler handler = new GraphMLHandler();
    EdgeMap groups = graph.createMap(), parents = graph.createMap();
    handler.addDataHandler("group", groups, ValueType.BOOLEAN);
    handler.addDataHandler("parent", parents, ValueType.STRING);
    try (InputStream in = new FileInputStream(fileName)) {
      handler.readGraph(graph, in);
    }
    catch (ReadException e) {
      out.println(fileName + ": " + e.getMessage());
      return false;
    }
    if ("tree".equals(layout) || "orthogonal".equals(layout)) {
      if ("tree".equals(layout)) {
        // group nodes and their members, where the file marks them: the tree stage makes each top-level group a column
        graph.addDataProvider(GroupKeys.GROUP_KEY, groups);
        graph.addDataProvider(GroupKeys.PARENT_NODE_ID_KEY, parents);
        // Each node's id is its toString text, the same text the structure and printing lines use
        // for it.
        graph.addDataProvider(GroupKeys.NODE_ID_KEY, new DataProviderAdapter() {
          public Object get(Object node) { return node.toString(); }
        });
        TreeLayout tree = new TreeLayout();
        tree.setNodeSpacing(20);
        tree.setCoreLayouter(new TreeCoreLayout());
        tree.doLayout(graph);
      }
      else {
        new OrthogonalLayout().doLayout(graph);
      }
      out.println("== " + layout + " layout of " + fileName);
      printLayout(out, graph);
      return true;
    }
    if ("graphml".equals(layout)) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      handler.writeGraph(graph, bytes);
      out.println("== GraphML of " + fileName);
      out.println(bytes.toString("UTF-8"));
      Graph back = new Graph();
      // The same handler reads the written bytes into a fresh graph; only the read-back lines are
      // printed, after the GraphML text itself.
      handler.readGraph(back, new ByteArrayInputStream(bytes.toByteArray()));
      List<String> written = structure(graph), read = structure(back);
      out.println("== read back");
      for (String line : read) out.println(line);
      // The lists are compared in order, so they differ if nodes or edges come back in another
      // order or with other toString text, even when the graphs match.
      out.println(written.equals(read) ? "same nodes and edges" : "nodes and edges differ");
      return written.equals(read);
    }
    out.println(layout + ": no such layout (tree, orthogonal, graphml)");
    return false;
  }

  /**
   * Gives one line per node, then one per edge as "source -> target", in cursor order.
   */
  private static List<String> structure(LayoutGraph graph) {
    List<String> lines = new ArrayList<>();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) lines.add("node " + nc.node());
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) lines.add("edge " + ec.edge().source() + " -> " + ec.edge().target());
    return lines;
  }

  private static void printLayout(PrintStream out, LayoutGraph graph) {
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      NodeBounds b = graph.getLayout(nc.node());
      out.println("node " + nc.node() + " at (" + n(b.getX()) + "," + n(b.getY()) + ") size " + n(b.getWidth()) + "x" + n(b.getHeight()));
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      // Each edge prints as a path from the source node's center, through its bends in order, to
      // the target node's center.
      StringBuilder line = new StringBuilder("edge " + e.source() + " -> " + e.target() + ": " + center(graph, e.source()));
      for (Object p : graph.getBends(e)) line.append(" ").append(point(((Point2D) p).getX(), ((Point2D) p).getY()));
      out.println(line.append(" ").append(center(graph, e.target())));
    }
  }

  private static String center(LayoutGraph graph, Object node) {
    NodeBounds b = graph.getNodeLayout(node);
    // For a box at (10,20) of size 30x40 the center is (25,40).
    return point(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
  }

  private static String point(double x, double y) {
    return "(" + n(x) + "," + n(y) + ")";
  }

  private static String n(double value) {
    // Whole numbers print without a fraction: 20.0 gives "20", while 12.5 stays "12.5".
    return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
  }
}
