/*
 * Reads the selection and the extent of a diagram from its builder. Each method walks the
 * builder's model nodes or edges, maps each one to its graph object and skips any that has none.
 * Results follow the builder's iteration order.
 */
package com.intellij.diagram.util;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.Graph2D;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class DiagramUtils {
  public static ArrayList<DiagramNode> getSelectedNodes(DiagramBuilder builder) {
    ArrayList<DiagramNode> result = new ArrayList<DiagramNode>();
    Graph2D graph = builder.getGraph();
    for (DiagramNode node : builder.getNodeObjects()) {
      Node n = builder.getNode(node);
      if (n != null && graph.isSelected(n)) result.add(node);
    }
    return result;
  }

  public static List<DiagramEdge> getSelectedEdges(DiagramBuilder builder) {
    List<DiagramEdge> result = new ArrayList<DiagramEdge>();
    Graph2D graph = builder.getGraph();
    for (DiagramEdge edge : builder.getEdgeObjects()) {
      Edge e = builder.getEdge(edge);
      if (e != null && graph.isSelected(e)) result.add(edge);
    }
    return result;
  }

  /** Below the lowest node, at the left edge of the drawing. */
  public static Point getBestPositionForNode(DiagramBuilder builder) {
    Dimension size = calcGraphSize(builder);
    // The 20-unit gap keeps the new node below the lowest node's location; for example, a lowest
    // node at y=300 gives (0, 320).
    return new Point(0, size.height + 20);
  }

  /** The extent of the nodes' locations in the graph. */
  public static Dimension calcGraphSize(DiagramBuilder builder) {
    // Because both maxima start at 0, negative locations never lower the result, and an empty
    // graph gives 0 by 0.
    double maxX = 0, maxY = 0;
    Graph2D graph = builder.getGraph();
    for (DiagramNode node : builder.getNodeObjects()) {
      Node n = builder.getNode(node);
      if (n == null) continue;
      maxX = Math.max(maxX, graph.getLocation(n).getX());
      maxY = Math.max(maxY, graph.getLocation(n).getY());
    }
    // The cast truncates toward zero, so a location of 120.9 becomes 120.
    return new Dimension((int)maxX, (int)maxY);
  }
}
