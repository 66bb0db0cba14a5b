/*
 * Collects the edges that touch a node into a fresh bucket on each call. The scan order is the
 * graph's edge order, and a self-loop appears once.
 */
package app.layout.orthogonal.cluster.routing;

import app.base.LayoutNode;
import app.geom.EdgeBucket;
import app.geom.EdgeCursor;
import app.layout.LayoutGraph;

/** Looks up the edges of a node in a graph. */
public class EdgeLookup {
  private final LayoutGraph myGraph;

  public EdgeLookup(LayoutGraph graph) { myGraph = graph; }

  /**
   * Builds a new bucket every time, so callers may change it without touching the graph or other
   * results.
   */
  public EdgeBucket getEdges(LayoutNode node) {
    EdgeBucket bucket = new EdgeBucket();
    for (EdgeCursor ec = myGraph.edgesAt(node); ec.ok(); ec.next()) bucket.add(ec.edge());
    return bucket;
  }
}
