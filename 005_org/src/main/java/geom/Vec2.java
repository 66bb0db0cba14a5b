// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class Vec2 {
  public Vec2() {}
  public Vec2(Vec2 p0) {}
  public Vec2(Object p0, Object p1) {}
  public void scale(double p0) { }
  public static <R> R add(Point p0, Vec2 p1) { return null; }
  public static <R> R perpendicular(Vec2 p0) { return null; }
  public <R> R length() { return null; }
  public static <R> R dot(Vec2 p0, Vec2 p1) { return null; }
  public static <R> R offset(Point p0, Vec2 p1) { return null; }
  public static <R> R moveBy(Point p0, Vec2 p1) { return null; }
  public static <R> R normalized(Vec2 p0) { return null; }
  public void add(Vec2 p0) { }
  public static <R> R sum(Vec2 p0, Vec2 p1) { return null; }
}
