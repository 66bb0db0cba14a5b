/*
 * Acts as a hash key that pairs a value, compared with equals, with a node compared by identity.
 * Either part may be null.
 */
package app.util;

import java.util.Objects;

/** A value paired with the node it belongs to; equal when both are. */
public class DirectedKey {
  private final Object myValue, myNode;

  public DirectedKey(Object value, Object node) {
    myValue = value;
    myNode = node;
  }

  public boolean equals(Object o) {
    return o instanceof DirectedKey && Objects.equals(myValue, ((DirectedKey) o).myValue)
           && myNode == ((DirectedKey) o).myNode;
  }

  public int hashCode() {
    // identityHashCode matches the == test in equals, so equal keys always hash alike.
    return Objects.hashCode(myValue) * 31 + System.identityHashCode(myNode);
  }
}
