/*
 * Supplies an edges() whose cursor walks an empty list.
 */
package app.graph;

/** The root of the graph types (see app.layout.LayoutGraph). */
public class BaseGraph {
  /** The edges of the graph; none here. */
  public app.geom.EdgeCursor edges() {
    return new app.geom.EdgeCursor(java.util.Collections.emptyList());
  }
}
