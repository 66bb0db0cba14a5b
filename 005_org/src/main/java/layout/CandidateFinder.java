/*
 * A linear scan over a candidate list that finds the entry whose position has the smallest
 * distance to a given point.
 */
package layout;

import app.geom.EntryList;
import app.geom.NodeIterator;
import geom.Point;

/** Picks, of a list of label candidates, the one whose position lies nearest a point. */
public class CandidateFinder {
  public static LabelModel.CandidateEntry findNearest(EntryList candidates, Point point) {
    LabelModel.CandidateEntry nearest = null;
    // Starting at infinity lets the first finite distance win. An empty list leaves nearest null,
    // and null is returned.
    double best = Double.POSITIVE_INFINITY;
    for (NodeIterator it = candidates.cursor(); it.ok(); it.next()) {
      LabelModel.CandidateEntry candidate = it.current();
      double distance = Point.distance(candidate.getPosition(), point);
      // The strict comparison keeps the earliest of equally near candidates, and a NaN distance
      // never wins.
      if (distance < best) {
        best = distance;
        nearest = candidate;
      }
    }
    return nearest;
  }
}
