// Generated from this project's calls; remove this line before editing by hand.
package app.ui.select;

import app.geom.Graph;
import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class Layer {
  /**
   * No node has an inner graph, and getInnerGraph and forGraph return null, so calling a method on
   * their result throws NullPointerException.
   */
  public boolean hasInnerGraph(LayoutNode2 p0) { return false; }
  public <R> R getInnerGraph(LayoutNode2 p0) { return null; }
  public static Layer forGraph(Object p0) { return null; }
}
