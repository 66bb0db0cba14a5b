// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class EdgePath {
  /**
   * Added labels are not kept: getLabelCount stays 0 and getLabel returns null for any index.
   */
  public void addLabel(String p0) { }
  public int getLabelCount() { return 0; }
  /**
   * Every setter ignores its argument, so color, style, points, arrows and direction leave the
   * path unchanged.
   */
  public void setColor(Object p0) { }
  public void setLineStyle(LineStyle p0) { }
  public void addPoint(double p0, double p1) { }
  public EdgeLabel getLabel(int p0) { return null; }
  public void setSourcePoint(Point2 p0) { }
  public void setTargetPoint(Point2 p0) { }
  public <R> R createLabel() { return null; }
  public void setSourceArrow(ArrowType p0) { }
  public void setTargetArrow(ArrowType p0) { }
  public void setReversed(boolean p0) { }
}
