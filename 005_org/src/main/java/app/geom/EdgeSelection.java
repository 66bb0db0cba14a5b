// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.layout.label.model.LabelData;

/** Written from its callers in this project: only the members that they use. */
public class EdgeSelection {
  public <R> R get(Edge p0) { return null; }
  public void set(Edge p0, LabelData p1) { }
  public void setBool(Edge p0, boolean p1) { }
}
