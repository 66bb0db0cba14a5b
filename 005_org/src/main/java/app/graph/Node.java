/*
 * A graph node type that hands its graph to the app.base node type.
 */
package app.graph;

import app.layout.LayoutGraph;

/** A node of a graph (see app.base.Node). */
public class Node extends app.base.Node {
  public Node(LayoutGraph graph) {
    super(graph);
  }
}
