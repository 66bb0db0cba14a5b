// Generated from this project's calls; remove this line before editing by hand.
package app.layout.label.model;

/** Written from its callers in this project: only the members that they use. */
public class LabelLayoutOptions {
  public void setMode(short p0) { }
  public void setRouteStyle(short p0) { }
  public void setFixed(boolean p0) { }
  public void setFlipped(boolean p0) { }
  public void setGap(int p0) { }
  public void setNodeLabelsPresent(boolean p0) { }
  public void setEdgeLabelsPresent(boolean p0) { }
}
