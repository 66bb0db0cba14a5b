/*
 * A node type in this package that hands its graph and name unchanged to the app.graph node type.
 */
package app.geom;

import app.layout.LayoutGraph;

/** A node of a layout graph (see app.base.LayoutNode2). */
public class LayoutNode2 extends app.graph.LayoutNode2 {
  public LayoutNode2(LayoutGraph graph, String name) {
    super(graph, name);
  }
}
