// Generated from this project's calls; remove this line before editing by hand.
package app.base;

/** Written from its callers in this project: only the members that they use. */
public class EdgeMap {
  public <R> R get(Edge p0) { return null; }
  public void set(Object p0, Object p1) { }
}
