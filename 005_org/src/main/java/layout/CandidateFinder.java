// Generated from this project's calls; remove this line before editing by hand.
package layout;

import app.geom.EntryList;
import geom.Point;

/** Written from its callers in this project: only the members that they use. */
public class CandidateFinder {
  public static <R> R findNearest(EntryList p0, Point p1) { return null; }
}
