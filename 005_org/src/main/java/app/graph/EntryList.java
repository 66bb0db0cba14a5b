// Generated from this project's calls; remove this line before editing by hand.
package app.graph;

import app.geometry.Segment;

/** Written from its callers in this project: only the members that they use. */
public class EntryList {
  public <R> R getSet() { return null; }
  public void add(Segment p0) { }
  public <R> R forward() { return null; }
  public <R> R backward() { return null; }
  public void clear() { }
}
