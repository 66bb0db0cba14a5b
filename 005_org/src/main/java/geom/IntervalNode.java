/*
 * Holds one tree node's data; adding or removing an interval updates both sorted lists, so they
 * always hold the same intervals.
 */
package geom;

/**
 * A node of IntervalTree: its center, the intervals that contain the center (sorted by start and
 * by end) and the subtrees left and right of the center.
 */
class IntervalNode {
  double center;
  IntervalList byStart;
  IntervalList byEnd;
  IntervalNode left;
  IntervalNode right;

  void addInterval(IntervalSweep.Interval interval) {
    byStart.insert(interval);
    byEnd.insert(interval);
  }

  void removeInterval(IntervalSweep.Interval interval) {
    byStart.remove(byStart.indexOf(interval));
    byEnd.remove(byEnd.indexOf(interval));
  }

  public String toString() {
    return String.valueOf(center);
  }
}
