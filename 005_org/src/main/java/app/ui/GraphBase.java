// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class GraphBase {
  public <R> R getNode() { return null; }
  public boolean getX() { return false; }
  public <R> R getWidth() { return null; }
  public boolean getY() { return false; }
  public <R> R getHeight() { return null; }
  public int labelCount() { return 0; }
  public <R> R getLabel() { return null; }
}
