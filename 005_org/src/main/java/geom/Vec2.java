/*
 * A mutable two-dimensional vector: scale and the instance add change it in place, while the
 * static methods return new points or vectors.
 */
package geom;

/** A vector of the plane (dx, dy). */
public class Vec2 {
  private double dx;
  private double dy;

  public Vec2() {}

  public Vec2(Vec2 v) { this(v.dx, v.dy); }

  public Vec2(double dx, double dy) {
    this.dx = dx;
    this.dy = dy;
  }

  /** The vector from {@code from} to {@code to}. */
  public Vec2(Point to, Point from) { this(to.x - from.x, to.y - from.y); }

  public void scale(double factor) {
    dx *= factor;
    dy *= factor;
  }

  public double length() { return Math.hypot(dx, dy); }

  public void add(Vec2 v) {
    dx += v.dx;
    dy += v.dy;
  }

  /** The point moved by the vector. */
  public static Point add(Point p, Vec2 v) { return new Point(p.x + v.dx, p.y + v.dy); }

  /**
   * offset and moveBy both give the same result as add.
   */
  public static Point offset(Point p, Vec2 v) { return add(p, v); }

  public static Point moveBy(Point p, Vec2 v) { return add(p, v); }

  public static Vec2 sum(Vec2 a, Vec2 b) { return new Vec2(a.dx + b.dx, a.dy + b.dy); }

  /**
   * Perpendicular vectors give 0.
   */
  public static double dot(Vec2 a, Vec2 b) { return a.dx * b.dx + a.dy * b.dy; }

  public static Vec2 normalized(Vec2 v) {
    double len = v.length();
    // (3, 4) becomes (0.6, 0.8), since each part is divided by the length 5.
    return new Vec2(v.dx / len, v.dy / len);
  }

  /** The unit vector at a right angle (counter-clockwise) to v. */
  public static Vec2 perpendicular(Vec2 v) {
    double len = v.length();
    // (1, 0) turns into (0, 1).
    return new Vec2(-v.dy / len, v.dx / len);
  }
}
