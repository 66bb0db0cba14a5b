/*
 * Builds an edge's drawn path from layouts. Ports are turned from center-relative offsets into
 * absolute points, bends are taken as they are, and each end is trimmed at its node's widened box.
 * Clipping works on the path's leading points, so the path is reversed to trim the target end with
 * the same routine, then reversed back to keep source-to-target order.
 */
package layout;

import geom.Point;
import geom.Polyline;
import java.util.ArrayList;
import java.util.List;

/** Paths of edges as their layouts give them. */
public class GraphUtils {

  /**
   * The edge's path from its source port through its bends to its target port, cut where it
   * leaves the source box and where it enters the target box (each widened by spacing). Ends
   * that stay inside their box are left uncut.
   */
  public static Polyline getPath(LabelModel.EdgeLayout edge, LabelModel.NodeLayout source,
                                 LabelModel.NodeLayout target, double spacing) {
    List<Point> points = new ArrayList<>();
    // The port is the box center plus its offset: a box at x 0 with width 40 has center 20, so a
    // source offset of 5 gives x 25.
    points.add(new Point(source.getX() + source.getWidth() / 2 + edge.getSourcePoint().x,
                         source.getY() + source.getHeight() / 2 + edge.getSourcePoint().y));
    for (int i = 0; i < edge.pointCount(); i++) points.add(edge.getPoint(i));
    points.add(new Point(target.getX() + target.getWidth() / 2 + edge.getTargetPoint().x,
                         target.getY() + target.getHeight() / 2 + edge.getTargetPoint().y));
    clipStart(points, source, spacing);
    java.util.Collections.reverse(points);
    clipStart(points, target, spacing);
    java.util.Collections.reverse(points);
    return new Polyline(points);
  }

  /**
   * The bounds are inclusive and grow by spacing on all four sides; a negative spacing shrinks the
   * box instead.
   */
  private static boolean inside(Point p, LabelModel.NodeLayout box, double spacing) {
    return p.x >= box.getX() - spacing && p.x <= box.getX() + box.getWidth() + spacing
        && p.y >= box.getY() - spacing && p.y <= box.getY() + box.getHeight() + spacing;
  }

  /** Drops the leading points inside the box and starts the path where it crosses the border. */
  private static void clipStart(List<Point> points, LabelModel.NodeLayout box, double spacing) {
    int out = 0;
    while (out < points.size() && inside(points.get(out), box, spacing)) out++;
    // out counts the leading run of points inside the box. A path that starts outside (out 0) is
    // left alone, and one lying wholly inside has no crossing to find, so it is left uncut too.
    // Only the leading run is removed; a later point that lies back inside stays.
    if (out == 0 || out == points.size()) return;
    Point in = points.get(out - 1);
    Point outside = points.get(out);
    // bisect the segment down to the border
    Point lo = in, hi = outside;
    // Each step halves the segment between the last inside point and the first outside one,
    // keeping lo inside and hi outside. Fifty halvings shrink it to 2^-50 of its length. For a box
    // spanning 0 to 10, spacing 0 and a segment from (5,5) to (20,5), hi moves from 20 toward 10
    // and ends just past the border.
    for (int i = 0; i < 50; i++) {
      Point mid = new Point((lo.x + hi.x) / 2, (lo.y + hi.y) / 2);
      if (inside(mid, box, spacing)) lo = mid; else hi = mid;
    }
    points.subList(0, out).clear();
    // hi, the outside end, becomes the new first point, so the path starts just outside the
    // widened box.
    points.add(0, hi);
  }
}
