/*
 * A two-way index over a node list that starts at 0. ok holds only while the index is inside the
 * list, so stepping prev past the start also ends a walk. node() casts to LayoutNode2, and
 * current() does not.
 */
package app.base;

import java.util.List;

/** Walks the nodes of a list, forwards and backwards. */
public class NodeCursor {
  private final List myNodes;
  private int myIndex;

  public NodeCursor(List nodes) {
    myNodes = nodes;
  }

  public boolean ok() {
    return myIndex >= 0 && myIndex < myNodes.size();
  }

  public void next() {
    myIndex++;
  }

  public void prev() {
    myIndex--;
  }

  public LayoutNode2 node() {
    return (LayoutNode2) myNodes.get(myIndex);
  }

  public Object current() {
    return myNodes.get(myIndex);
  }
}
