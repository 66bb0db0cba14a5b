// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> {
  public static final Object arcCount = null;
  public static final Object pathCount = null;
  public <R> R w() { return null; }
  public <R> R B() { return null; }
  public void a(Edge p0) { }
  public <R> R i() { return null; }
}
