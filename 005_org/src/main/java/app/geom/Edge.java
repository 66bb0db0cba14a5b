// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.base.LayoutNode;

/** Written from its callers in this project: only the members that they use. */
public class Edge {
  public <R> R e() { return null; }
  public <R> R f() { return null; }
  public <R> R source() { return null; }
  public LayoutNode target() { return null; }
  public <R> R getSource() { return null; }
  public <R> R getTarget() { return null; }
}
