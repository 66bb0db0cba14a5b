// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class NodeBox {
  public <R> R getX() { return null; }
  public <R> R getY() { return null; }
  public <R> R getWidth() { return null; }
  public <R> R getHeight() { return null; }
}
