/*
 * A singly linked list of ListCells with head and tail pointers: add appends in constant time,
 * removeCell searches from the head for that exact cell by identity and unlinks it, and edges()
 * copies the current values into a new list, so later changes here do not reach a cursor that is
 * already open.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/** A linked list of edges whose cells can be walked and taken out. */
public class EdgeList {
  private ListCell myFirst, myLast;

  public EdgeList() {}

  public EdgeList(EdgeCursor edges) { addEdges(edges); }

  public void add(Edge edge) {
    ListCell cell = new ListCell(edge);
    // An empty list has no last cell, so the new cell also becomes the first.
    if (myLast == null) myFirst = cell; else myLast.myNext = cell;
    myLast = cell;
  }

  public void addEdges(EdgeCursor edges) {
    // Uses up the cursor it is given: the cursor is left past its end and is not rewound.
    for (; edges.ok(); edges.next()) add(edges.edge());
  }

  public ListCell firstCell() { return myFirst; }

  public void removeCell(ListCell cell) {
    ListCell previous = null;
    for (ListCell c = myFirst; c != null; previous = c, c = c.myNext) {
      if (c != cell) continue;
      if (previous == null) myFirst = c.myNext; else previous.myNext = c.myNext;
      // When the tail is removed, the tail moves back to its predecessor, or to null if the list
      // is now empty.
      if (myLast == c) myLast = previous;
      return;
    }
  }

  public void clear() { myFirst = myLast = null; }
  public boolean isEmpty() { return myFirst == null; }

  public app.geom.EdgeCursor edges() {
    List edges = new ArrayList();
    for (ListCell c = myFirst; c != null; c = c.myNext) edges.add(c.myInfo);
    return new app.geom.EdgeCursor(edges);
  }
}
