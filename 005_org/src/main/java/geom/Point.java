/*
 * Holds two final double coordinates, with helpers for distance, sums and text.
 */
package geom;

/** An immutable point of the plane. */
public class Point {
  public final double x;
  public final double y;
  public static final Point ORIGIN = new Point(0, 0);
  public static boolean flagE;
  public static boolean flagD;
  public static boolean checkEnabled;

  public Point() { this(0, 0); }

  public Point(double x, double y) {
    this.x = x;
    this.y = y;
  }

  public double getX() { return x; }
  public double getY() { return y; }

  public static double distance(Point a, Point b) {
    // Math.hypot avoids overflow in the squares; (0,0) and (3,4) are 5 apart.
    return Math.hypot(a.x - b.x, a.y - b.y);
  }

  /** The point whose coordinates are the sums of both points' coordinates. */
  public static Point add(Point a, Point b) {
    return new Point(a.x + b.x, a.y + b.y);
  }

  public String toString() {
    // Point(1, 2) prints as "X: 1.0 Y: 2.0".
    return "X: " + x + " Y: " + y;
  }
}
