/*
 * Walks a singly linked chain of cells from the given first cell, following each cell's next link
 * until it is null. The many boolean and stepping methods are plain aliases of ok and next.
 */
package app.geom;

import java.util.Iterator;

/**
 * A cursor over the cells of an EntryList: ok() while it stands on a cell, current() is that
 * cell's value, next() steps on (and, as an Iterator, hands back the value it stood on).
 */
public class NodeIterator implements Iterator<Object> {
  private Node cell;

  /**
   * Package-private; a null first cell gives a cursor that is done from the start.
   */
  NodeIterator(Node first) {
    cell = first;
  }

  public boolean ok() { return cell != null; }
  public boolean isValid() { return ok(); }
  public boolean hasCurrent() { return ok(); }
  public boolean e() { return ok(); }
  public boolean hasNext() { return ok(); }

  @SuppressWarnings("unchecked")
  public <R> R current() { return (R) cell.value; }
  public <R> R j() { return current(); }

  /**
   * Reads the value before stepping, so a hasNext/next loop sees every cell once, the first one
   * included. Calling it after the last cell throws NullPointerException.
   */
  public Object next() {
    Object value = cell.value;
    cell = cell.next;
    return value;
  }
  public void advance() { next(); }
  public void f() { next(); }
  public void i() { next(); }
}
