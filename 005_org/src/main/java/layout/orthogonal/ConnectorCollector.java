package layout.orthogonal;

import app.geom.DataMap2;
import app.geom.Edge;
import app.geom.EdgeBucket;
import app.geom.EdgeCursor;
import app.geom.EdgeMap;
import app.base.LayoutNode;
import app.layout.orthogonal.cluster.routing.EdgeLookup;
import layout.orthogonal.graph.GraphTraversal;
import layout.orthogonal.graph.HierarchyNode;
import layout.orthogonal.graph.MappedGraph;
import layout.orthogonal.graph.MappedNode;
import layout.orthogonal.graph.NodeVisitor;
import app.layout.orthogonal.solver.WeightedSolver;

/**
 * Assigns edge costs before running the solver: every edge of the shared
 * graph costs 1, the edges of the inner nodes of the cluster tree cost 50000.
 */
public class ConnectorCollector extends WeightedSolver
{
  private EdgeLookup layoutGraph;
  private MappedGraph builtGraph;
  public static int runCount;

  /**
   * Sets the graph <code>g</code> used to look up the edges of a node.
   */
  public void setLayoutGraph(EdgeLookup g)
  {
    layoutGraph = g;
  }

  /**
   * Sets the cluster tree <code>g</code> whose inner nodes are visited.
   */
  public void setBuiltGraph(MappedGraph g)
  {
    this.builtGraph = g;
  }

  /**
   * Sets the edge costs, runs the solver and disposes of the cost map.
   */
  public void run() {
    // Every edge of the shared graph first gets cost 1. The loop below then overwrites this with
    // 50000 for edges of inner cluster nodes, so swapping the two loops would lose those higher
    // costs.
    final EdgeMap costMap = ClusterContext.getGraph().createEdgeMap();
    final EdgeCursor edges = ClusterContext.getGraph().edges();
    while (edges.ok()) {
      costMap.setInt(edges.edge(), 1);
      edges.next();
    }
    for (EdgeCursor incidentEdges = collectEdges().edges();
         incidentEdges.ok();) {
      final Edge incidentEdge = incidentEdges.edge();
      // An edge between two inner nodes is in the bucket twice and just gets 50000 again.
      costMap.setInt(ClusterContext.mapEdge(incidentEdge), 50000);
      incidentEdges.next();
    }

    setCosts((DataMap2) costMap);
    super.run();
    // The map is disposed only after the solver has run, because the solver reads the costs during
    // run().
    ClusterContext.getGraph().disposeEdgeMap(costMap);
  }


  // collects the edges of all inner nodes of the cluster tree
  private EdgeBucket collectEdges() {
    final NodeCollector collector = new NodeCollector();
    GraphTraversal.depthFirst(collector, builtGraph);
    return collector.edges;
  }


  // collects the edges of every node that is neither root nor leaf
  private class NodeCollector implements NodeVisitor {
    EdgeBucket edges = new EdgeBucket();

    public void visit(HierarchyNode node) {
      // The root and the leaves add no edges. The cast below needs every inner node to be a
      // MappedNode, and layoutGraph must be set whenever the tree has inner nodes.
      if (node.isRoot() || node.isLeaf()) return;
      final LayoutNode layoutNode = ((MappedNode) node).getLayoutNode();
      for (EdgeCursor nodeEdges =
             layoutGraph.getEdges(layoutNode).edges();
           nodeEdges.ok();) {
        final Edge edge = nodeEdges.edge();
        edges.add(edge);
        nodeEdges.next();
      }
    }
  } // end of class NodeCollector

}
