// Generated from this project's calls; remove this line before editing by hand.
package app.geom.grouping;

import app.base.Node;
import app.geom.LayoutGraph;

/** Written from its callers in this project: only the members that they use. */
public class Grouping {
  public Grouping() {}
  public Grouping(LayoutGraph p0) {}
  public static boolean isFlat(LayoutGraph p0) { return false; }
  public <R> R getParent(Node p0) { return null; }
  public void dispose() { }
}
