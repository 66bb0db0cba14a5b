/*
 * Receives one value per graph element; the typed setters box their value and pass it to set
 * unless an implementation overrides them.
 */
package core.graph;

/** Takes a value for each graph element, as GraphML data is read. */
public interface DataAcceptor {
  void set(Object element, Object value);

  default void setInt(Object element, int value) { set(element, value); }
  default void setDouble(Object element, Object value) { set(element, value); }
  default void setBool(Object element, boolean value) { set(element, value); }
}
