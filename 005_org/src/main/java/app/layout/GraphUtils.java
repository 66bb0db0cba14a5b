/*
 * Clears an edge's live bend list in the graph, leaving the edge and the node boxes as they are.
 */
package app.layout;

import app.base.Edge;

/** Helpers over layout graphs. */
public class GraphUtils {
  /** Drops the bends of the edge, so it runs straight from its source to its target. */
  public static void resetPath(LayoutGraph graph, Edge edge) {
    graph.getBends(edge).clear();
  }
}
