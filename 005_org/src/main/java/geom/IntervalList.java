/*
 * Keeps intervals in a list sorted by a TerminalList comparator, inserting each one at its place
 * with a backward scan.
 */
package geom;

import java.util.ArrayList;
import java.util.List;

/** Intervals kept sorted in the order of a TerminalList. */
class IntervalList {
  private final TerminalList order;
  private final List items = new ArrayList();

  IntervalList(TerminalList order) {
    this.order = order;
  }

  int size() { return items.size(); }

  Object get(int index) { return items.get(index); }

  int indexOf(Object interval) { return items.indexOf(interval); }

  void remove(int index) { items.remove(index); }

  /** Inserts after every interval that does not come later in the order. */
  void insert(IntervalSweep.Interval interval) {
    // Scanning from the end stops at the first interval that is not later than the new one, so
    // equal keys keep insertion order: with starts 1, 3, 3, a new 3 goes in at index 3.
    int i = items.size();
    while (i > 0 && order.compare(items.get(i - 1), interval) > 0) i--;
    items.add(i, interval);
  }
}
