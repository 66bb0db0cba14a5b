/*
 * Attaches a name to a node of a layout graph; the name is fixed at creation and is what toString
 * returns.
 */
package app.base;

import app.layout.LayoutGraph;

/** A node of a layout graph; its geometry is kept by the graph. */
public class LayoutNode2 extends app.graph.Node {
  private final String myName;

  public LayoutNode2(LayoutGraph graph, String name) {
    super(graph);
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
