// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class Canvas {
  /**
   * getBoundingBox returns null for whatever type the caller infers, and the selection calls
   * change nothing.
   */
  public <R> R getBoundingBox() { return null; }
  public void unselectAll() { }
  public void setSelected(LayoutNode2 p0, boolean p1) { }
}
