// Generated from this project's calls; remove this line before editing by hand.
package app.base;

import app.geom.EdgeBucket;

/** Written from its callers in this project: only the members that they use. */
public class NodeMap {
  public void setBool(Node p0, boolean p1) { }
  public <R> R get(LayoutNode p0) { return null; }
  public void set(LayoutNode p0, EdgeBucket p1) { }
}
