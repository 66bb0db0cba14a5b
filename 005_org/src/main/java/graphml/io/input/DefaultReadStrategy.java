/*
 * Builds plain graph nodes and edges for the reader, passing each node's id and a size of 30 by 30
 * to the graph.
 */
package graphml.io.input;

import app.base.LayoutNode;
import core.graph.Graph;

/** Makes a node named by its id, 30 by 30, for each node element and an edge for each edge element. */
public class DefaultReadStrategy extends ReadStrategy {
  public LayoutNode createNode(Graph graph, String id) {
    return graph.createNode(id, 30, 30);
  }

  public Object createEdge(Graph graph, LayoutNode source, LayoutNode target) {
    return graph.createEdge(source, target);
  }
}
