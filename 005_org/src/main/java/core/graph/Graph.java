/*
 * A LayoutGraph that serves as its own data-provider registry and can be emptied.
 */
package core.graph;

import app.layout.LayoutGraph;

/** The graph that GraphML is read into and written from: a layout graph whose data providers are its registry. */
public class Graph extends LayoutGraph {
  /** Removes every node and edge. */
  public void clear() {
    for (app.geom.NodeCursor nc = nodes(); nc.ok(); nc.next()) hide(nc.node());
  }

  /** The registry of the graph's data providers: the graph itself. */
  public Graph getRegistry() {
    // Callers that ask for a registry get this same graph back.
    return this;
  }
}
