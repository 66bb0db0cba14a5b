/*
 * A forward index over a list of edges: ok tests the index, edge reads at it, next advances and
 * toFirst restarts. The list is held rather than copied, so changes to it show through the cursor.
 */
package app.base;

import java.util.List;

/** Walks the edges of a list. */
public class EdgeCursor {
  private final List myEdges;
  private int myIndex;

  public EdgeCursor(List edges) {
    myEdges = edges;
  }

  public boolean ok() {
    return myIndex < myEdges.size();
  }

  public void next() {
    myIndex++;
  }

  public boolean contains(Object edge) {
    return myEdges.contains(edge);
  }

  public void toFirst() {
    myIndex = 0;
  }

  public Edge edge() {
    // Once ok() is false, the index is past the end and List.get throws IndexOutOfBoundsException.
    return (Edge) myEdges.get(myIndex);
  }
}
