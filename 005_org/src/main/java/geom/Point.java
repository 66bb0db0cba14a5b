// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class Point {
  public Object x;
  public Object y;
  public static final Object ORIGIN = null;
  public static final Object flagE = null;
  public static final Object flagD = null;
  public static final boolean checkEnabled = false;
  public Point() {}
  public Point(Object p0, Object p1) {}
  public int getX() { return 0; }
  public int getY() { return 0; }
  public static <R> R distance(Point p0, Point p1) { return null; }
}
