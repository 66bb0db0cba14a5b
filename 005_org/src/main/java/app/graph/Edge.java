/*
 * An edge between two layout nodes that also carries one mark flag, which starts false and is only
 * set and read by callers.
 */
package app.graph;

import app.base.LayoutNode;

/** An edge of a layout graph (see app.base.Edge). */
public class Edge extends app.base.Edge {
  private boolean myMarked;

  public Edge(LayoutNode source, LayoutNode target) {
    super(source, target);
  }

  /** The end of this edge that is not the given node. */
  public <R> R opposite(app.base.LayoutNode2 node) {
    // Compares by identity. If the node is neither end, the source is returned; for a self-loop
    // both ends are the same node.
    return (R) (source() == node ? target() : source());
  }

  public boolean isMarked() {
    return myMarked;
  }

  public void setMarked(boolean marked) {
    myMarked = marked;
  }
}
