/*
 * Keeps nodes in insertion order without duplicates, tested by equals, so each add scans the whole
 * list. sort reorders in place, and nodes() walks a snapshot copy.
 */
package app.base;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** An ordered set of nodes. */
public class NodeSet {
  private final List myNodes = new ArrayList();

  public void add(LayoutNode2 node) {
    if (!myNodes.contains(node)) myNodes.add(node);
  }

  public void sort(Comparator comparator) {
    myNodes.sort(comparator);
  }

  public NodeCursor nodes() {
    return new NodeCursor(new ArrayList(myNodes));
  }

  public boolean contains(Object node) {
    return myNodes.contains(node);
  }

  public int size() {
    return myNodes.size();
  }
}
