// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class Polyline {
  public <R> R points() { return null; }
  public int pointCount() { return 0; }
}
