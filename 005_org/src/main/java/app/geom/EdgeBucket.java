/*
 * Collects edges in insertion order and allows duplicates; edges() gives a cursor over a copy, so
 * edges added later are not seen by a cursor that already exists.
 */
package app.geom;

import java.util.ArrayList;
import java.util.List;

/** A list of edges. */
public class EdgeBucket {
  private final List myEdges = new ArrayList();

  public EdgeBucket() {}

  public EdgeBucket(Edge edge) {
    add(edge);
  }

  public void add(Edge edge) { myEdges.add(edge); }
  public int size() { return myEdges.size(); }
  public boolean isEmpty() { return myEdges.isEmpty(); }
  public EdgeCursor edges() { return new EdgeCursor(new ArrayList(myEdges)); }
}
