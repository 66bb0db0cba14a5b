// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class EdgeCursor {
  public boolean e() { return false; }
  public <R> R a() { return null; }
  public void f() { }
  public void i() { }
  public void g() { }
  public boolean ok() { return false; }
  public Edge edge() { return null; }
  public void next() { }
}
