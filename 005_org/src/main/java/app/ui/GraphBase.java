// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class GraphBase {
  /**
   * Every getter returns null or zero, so each element is an empty box at the origin with no
   * labels, and getLabel gives null.
   */
  public LayoutNode2 getNode() { return null; }
  public double getX() { return 0; }
  public double getWidth() { return 0; }
  public double getY() { return 0; }
  public double getHeight() { return 0; }
  public int labelCount() { return 0; }
  public NodeLabel getLabel() { return null; }
}
