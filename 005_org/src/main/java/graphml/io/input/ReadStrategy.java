/*
 * Builds the graph's nodes and edges for the reader. Nodes come first, once per node element, and
 * then the edges between them.
 */
package graphml.io.input;

import app.base.LayoutNode;
import core.graph.Graph;

/** How the reader makes the graph's nodes and edges from node and edge elements. */
public abstract class ReadStrategy {
  public abstract LayoutNode createNode(Graph graph, String id);

  public abstract Object createEdge(Graph graph, LayoutNode source, LayoutNode target);
}
