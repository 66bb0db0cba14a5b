// Generated from this project's calls; remove this line before editing by hand.
package a.geom;

/** Written from its callers in this project: only the members that they use. */
public class Insets {
  /**
   * These fields are public and mutable, so any holder can change them in place, and an instance
   * shared between holders changes for all of them.
   */
  public double top;
  public double left;
  public double bottom;
  public double right;
  public Insets() {}
  public Insets(double p0, double p1, double p2, double p3) {}
}
