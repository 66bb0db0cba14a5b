/*
 * Steps through an array of points; current is valid only while ok is true, and next moves one
 * point on.
 */
package geom;

/** A cursor over the points of a Polyline. */
public class PointCursor {
  private final Point[] points;
  private int index;

  PointCursor(Point[] points) {
    this.points = points;
  }

  public boolean ok() { return index < points.length; }
  public Point current() { return points[index]; }
  public void next() { index++; }
}
