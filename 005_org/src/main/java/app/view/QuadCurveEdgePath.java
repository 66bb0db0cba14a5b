// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class QuadCurveEdgePath extends EdgePath {
  /**
   * setStraightness ignores its value, so nothing about the curve is stored.
   */
  public void setStraightness(Object p0) { }
}
