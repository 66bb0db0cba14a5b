// Generated from this project's calls; remove this line before editing by hand.
package app.geom.patch;

import app.geom.Layouter;

/** Written from its callers in this project: only the members that they use. */
public abstract class LayoutConfiguration extends Layouter {
  /**
   * Two separate flags: setting one leaves the other as it was, so both can be true at once.
   */
  public static boolean checksOff;
  public static boolean checksOn;
  public app.base.DataMap2 patches;
  /**
   * Public and unset until a caller assigns it, like otherTarget below.
   */
  public app.graph.LayoutNode2 sourceTarget;
  public app.graph.LayoutNode2 otherTarget;
  public BorderPositions groupBorderNodeKey;
  public static class BorderPositions {
    public double getPosition(Object p0) { return 0; }
    public double getPositionSpan(Object p0) { return 0; }
  }
  public int getMargin() { return 0; }
  public double getNodeSize() { return 0; }
  public byte getSelectionMode() { return 0; }
  public void setSelectionMode(byte p0) { }
}
