/*
 * A named layout node with no fields of its own; edges() returns the inherited edges typed as an
 * app.geom EdgeCursor.
 */
package app.base;

import app.geom.EdgeCursor;
import app.layout.LayoutGraph;

/** The node that a layout graph creates; it is each of the node types the layouts use. */
public class LayoutNode extends app.geom.LayoutNode2 {
  public LayoutNode(LayoutGraph graph, String name) {
    super(graph, name);
  }

  public EdgeCursor edges() {
    return super.edges();
  }
}
