/*
 * Groups three collections for one patch: a set of segments without repeats, kept in insertion
 * order, and two ordered lists for the forward and backward directions. clear empties all three
 * together.
 */
package app.graph;

import app.geometry.Segment;

/**
 * The edge list of a patch: every segment added (getSet), and the segments attached to its forward
 * and backward directions.
 */
public class EntryList {
  private final EdgeSet set = new EdgeSet();
  private final app.geom.EntryList forward = new app.geom.EntryList();
  private final app.geom.EntryList backward = new app.geom.EntryList();

  public EdgeSet getSet() { return set; }

  /**
   * Adds only to the set, never to forward or backward; adding a segment again keeps a single
   * entry in its first place.
   */
  public void add(Segment segment) { set.add(segment); }

  /**
   * Returns the live list, so callers attach segments to a direction by adding to it directly.
   */
  public app.geom.EntryList forward() { return forward; }

  public app.geom.EntryList backward() { return backward; }

  public void clear() {
    set.clear();
    forward.clear();
    backward.clear();
  }
}
