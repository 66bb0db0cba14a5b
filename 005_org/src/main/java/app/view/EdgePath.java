// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class EdgePath {
  public void addLabel(String p0) { }
  public int getLabelCount() { return 0; }
  public <R> R createLabel() { return null; }
  public void setSourceArrow(ArrowType p0) { }
  public void setTargetArrow(ArrowType p0) { }
  public void setReversed(boolean p0) { }
}
