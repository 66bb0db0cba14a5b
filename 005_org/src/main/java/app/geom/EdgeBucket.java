// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class EdgeBucket {
  public EdgeBucket() {}
  public EdgeBucket(Edge p0) {}
  public void add(Edge p0) { }
  public int size() { return 0; }
  public EdgeCursor edges() { return null; }
}
