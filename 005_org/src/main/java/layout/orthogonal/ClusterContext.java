/*
 * Holds one graph and one edge map in static fields shared by every caller. set stores both, and a
 * later set replaces them for everyone. getGraph returns null until the first set, and mapEdge
 * translates an edge through the map.
 */
package layout.orthogonal;

import app.geom.Edge;
import app.layout.LayoutGraph;
import java.util.Map;

/** The graph that the clusters of an orthogonal layout share, and each cluster edge's edge in it. */
public class ClusterContext {
  private static LayoutGraph ourGraph;
  private static Map ourEdges;

  public static void set(LayoutGraph graph, Map edges) {
    ourGraph = graph;
    ourEdges = edges;
  }

  public static LayoutGraph getGraph() { return ourGraph; }

  /** The edge of the shared graph that the given edge stands for (itself where none is mapped). */
  public static Edge mapEdge(Edge edge) {
    // With no map set, or no entry for the edge, the given edge is returned unchanged.
    Object mapped = ourEdges == null ? null : ourEdges.get(edge);
    return mapped != null ? (Edge) mapped : edge;
  }
}
