// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

import app.geom.EntryList;

/** Written from its callers in this project: only the members that they use. */
public class Segment {
  public Segment g() { return null; }
  public Segment h() { return null; }
  public int c() { return 0; }
  public <R> R a() { return null; }
  public void a(Segment p0, Segment p1) { }
  public void c(Object p0) { }
  public EntryList k() { return null; }
  public int l() { return 0; }
}
