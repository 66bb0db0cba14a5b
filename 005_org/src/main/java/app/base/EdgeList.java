// Generated from this project's calls; remove this line before editing by hand.
package app.base;

/** Written from its callers in this project: only the members that they use. */
public class EdgeList {
  public EdgeCursor edges() { return null; }
  public void clear() { }
  public ListCell firstCell() { return null; }
  public void add(Edge p0) { }
  public void removeCell(ListCell p0) { }
  public boolean isEmpty() { return false; }
}
