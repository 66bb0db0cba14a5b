/*
 * Holds one value plus previous and next links; the links have no setters, so only code in this
 * package changes them.
 */
package app.geom;

public class Node
{
  Object value;
  Node prev, next;
  public static boolean enabled;

  Node( Object e ) {
    value = e;
  }

  public Node getNext() {
    return next;
  }

  public Node getPrev() {
    return prev;
  }

  /**
   * Replaces the value in place; LinkedChain.trim uses this to move a removed node's value onto
   * its tail.
   */
  public void setValue( Object v ) {
    value = v;
  }

  public Object getValue() {
    return value;
  }
}
