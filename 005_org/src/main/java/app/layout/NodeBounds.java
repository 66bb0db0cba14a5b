// Generated from this project's calls; remove this line before editing by hand.
package app.layout;

/** Written from its callers in this project: only the members that they use. */
public class NodeBounds {
  public int getWidth() { return 0; }
  public double getX() { return 0; }
  public void setLocation(double p0, Object p1) { }
}
