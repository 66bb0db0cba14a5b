/*
 * Compares intervals by start or by end, chosen once at construction.
 */
package geom;

import java.util.Comparator;

/** The order of an IntervalList: by start ascending (left ends) or by end descending (right ends). */
class TerminalList implements Comparator {
  private final boolean byStart;

  TerminalList(boolean byStart) {
    this.byStart = byStart;
  }

  public int compare(Object a, Object b) {
    IntervalSweep.Interval first = (IntervalSweep.Interval) a;
    IntervalSweep.Interval second = (IntervalSweep.Interval) b;
    // Ends are compared with the arguments swapped: ends 5 and 2 give -1, so 5 comes first.
    return byStart ? Double.compare(first.start, second.start) : Double.compare(second.end, first.end);
  }
}
