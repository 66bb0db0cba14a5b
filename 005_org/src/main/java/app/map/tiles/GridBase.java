// Generated from this project's calls; remove this line before editing by hand.
package app.map.tiles;

import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class GridBase {
  public static final Object haltFlag = null;
  public static final Object skipFlag = null;
  public GridBase() {}
  public GridBase(double p0, double p1) {}
  public <R> R columnOf(double p0) { return null; }
  public <R> R rowOf(double p0) { return null; }
  public <R> R tileAt(int p0, int p1) { return null; }
  public void render(LayoutNode2 p0) { }
  public void overlay(LayoutNode2 p0) { }
  public static class Layer {
  }
}
