/*
 * Holds two endpoints and measures the Euclidean distance between them.
 */
package geom;

/** The straight piece between two points. */
public class LineSegment {
  private final Point start;
  private final Point end;

  public LineSegment(Point start, Point end) {
    this.start = start;
    this.end = end;
  }

  public Point getStart() { return start; }
  public Point getEnd() { return end; }
  /**
   * The segment from (0,0) to (3,4) has length 5.
   */
  public double length() { return Point.distance(start, end); }
}
