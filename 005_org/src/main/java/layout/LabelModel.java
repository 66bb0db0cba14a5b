// Generated from this project's calls; remove this line before editing by hand.
package layout;

import geom.Point;

/** Written from its callers in this project: only the members that they use. */
public interface LabelModel {
  default <R> R getY() { return null; }
  default <R> R getX() { return null; }
  default int getWidth() { return 0; }
  default <R> R getSourcePoint() { return null; }
  default <R> R getTargetPoint() { return null; }
  default int getHeight() { return 0; }
  default <R> R getSize() { return null; }
  public static class EdgeLayout {
  }
  public static class NodeLayout {
  }
  public interface DataHolder {
  }
  public static class LabelCandidate {
    public LabelCandidate() {}
    public LabelCandidate(Point p0, Comparable p1, Object p2, Object p3) {}
    public LabelCandidate(Point p0, Comparable p1, Object p2, Object p3, boolean p4) {}
  }
  public static class BasicDataHolder {
    public void setBounds(Comparable p0) { }
  }
  public static class CandidateEntry {
    public <R> R getParameter() { return null; }
  }
}
