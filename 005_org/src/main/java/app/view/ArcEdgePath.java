// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class ArcEdgePath extends EdgePath {
  /**
   * The three arc setters ignore their values, so the path keeps no arc type, ratio or height.
   */
  public void setArcType(byte p0) { }
  public void setArcRatio(float p0) { }
  public void setArcHeight(float p0) { }
}
