// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.base.LayoutNode;

/** Written from its callers in this project: only the members that they use. */
public class NodeCursor {
  public boolean e() { return false; }
  public <R> R d() { return null; }
  public void f() { }
  public boolean ok() { return false; }
  public LayoutNode node() { return null; }
  public void next() { }
}
