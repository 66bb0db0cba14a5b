/*
 * Stores the points as an array copied from the list, and hands out cursors and segments by index.
 */
package geom;

import java.util.List;

/** A path through points, taken segment by segment. */
public class Polyline {
  private final Point[] points;

  public Polyline(List<Point> points) {
    this.points = points.toArray(new Point[0]);
  }

  public PointCursor points() { return new PointCursor(points); }

  public int pointCount() { return points.length; }

  /** The segment from point index to point index + 1; null if there is none. */
  public LineSegment getSegment(int index) {
    // With three points, indexes 0 and 1 give segments and index 2 gives null.
    if (index < 0 || index + 1 >= points.length) return null;
    return new LineSegment(points[index], points[index + 1]);
  }
}
