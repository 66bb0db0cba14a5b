// Generated from this project's calls; remove this line before editing by hand.
package app.geom.patch;

/** Written from its callers in this project: only the members that they use. */
public class Patch {
  public boolean isHorizontal() { return false; }
  public <R> R getStart() { return null; }
  public <R> R getEnd() { return null; }
}
