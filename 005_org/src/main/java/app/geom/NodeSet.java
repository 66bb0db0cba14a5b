/*
 * Keeps nodes in insertion order, with duplicates allowed, and hands out cursors over a copy, so
 * adding or reversing while a cursor walks does not change what that cursor visits.
 */
package app.geom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A list of nodes, in order. */
public class NodeSet {
  private final List myNodes = new ArrayList();

  /**
   * Reverses in place; only cursors made after this see the new order.
   */
  public void reverse() { Collections.reverse(myNodes); }
  public NodeCursor nodes() { return new NodeCursor(new ArrayList(myNodes)); }
  public boolean add(Object node) { return myNodes.add(node); }
  public int size() { return myNodes.size(); }
  public boolean isEmpty() { return myNodes.isEmpty(); }
}
