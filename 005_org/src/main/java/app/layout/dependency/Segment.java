// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class Segment {
  public <R> R g() { return null; }
  public <R> R h() { return null; }
  public <R> R c() { return null; }
  public <R> R a() { return null; }
  public void c(LayoutNode2 p0) { }
  public <R> R k() { return null; }
  public int l() { return 0; }
}
