// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.layout.dependency.Segment;

/** Written from its callers in this project: only the members that they use. */
public class EdgeMap {
  public <R> R get(LayoutNode2 p0) { return null; }
  public void a(LayoutNode2 p0, Segment p1) { }
  public int getInt(LayoutNode2 p0) { return 0; }
  public void setInt(LayoutNode2 p0, int p1) { }
}
