// Generated from this project's calls; remove this line before editing by hand.
package app.geom.patch;

/** Written from its callers in this project: only the members that they use. */
public class Patch {
  public boolean isHorizontal() { return false; }
  public double getStart() { return 0; }
  public double getEnd() { return 0; }
}
