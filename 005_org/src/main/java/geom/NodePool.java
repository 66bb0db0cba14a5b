/*
 * Works as a last-in, first-out stack: acquire returns the node released most recently, so callers
 * must check isEmpty first.
 */
package geom;

import java.util.ArrayList;
import java.util.List;

/** The stack of IntervalNodes that IntervalTree.report still has to visit. */
class NodePool {
  private final List nodes = new ArrayList();

  boolean isEmpty() { return nodes.isEmpty(); }

  void release(IntervalNode node) { nodes.add(node); }

  IntervalNode acquire() { return (IntervalNode) nodes.remove(nodes.size() - 1); }
}
