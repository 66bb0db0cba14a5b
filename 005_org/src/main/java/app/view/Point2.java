// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class Point2 {
  public Point2() {}
  /**
   * This constructor drops its two values, so both constructors build the same empty point.
   */
  public Point2(double p0, double p1) {}
}
