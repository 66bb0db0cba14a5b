/*
 * Holds only its graph. index and edges ask that graph on every call, so their results follow the
 * graph's current node order and edge set, and both casts are unchecked.
 */
package app.base;

import app.layout.LayoutGraph;

/** A node of a graph; its edges are kept by the graph that holds it. */
public class Node {
  private final LayoutGraph myGraph;

  public Node(LayoutGraph graph) {
    myGraph = graph;
  }

  public <R> R getGraph() {
    return (R) myGraph;
  }

  /** The position of this node in its graph's node order. */
  public int index() {
    return myGraph.indexOf(this);
  }

  /** The edges that start or end at this node, in the graph's order. */
  public <R> R edges() {
    return (R) myGraph.edgesAt(this);
  }
}
