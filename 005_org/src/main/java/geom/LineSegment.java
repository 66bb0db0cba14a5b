// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class LineSegment {
  public <R> R getStart() { return null; }
  public <R> R getEnd() { return null; }
  public <R> R length() { return null; }
}
