// Generated from this project's calls; remove this line before editing by hand.
package app.layout.label.model;

import app.geom.Edge;
import app.geom.Graph;

/** Written from its callers in this project: only the members that they use. */
public class LayoutModel {
  public <R> R c() { return null; }
  public Graph a() { return null; }
  public Direction i(Edge p0) { return null; }
}
