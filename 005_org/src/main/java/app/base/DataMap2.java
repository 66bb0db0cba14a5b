/*
 * getBool is true only when the stored value equals Boolean.TRUE, so a null value or any other
 * value gives false.
 */
package app.base;

/** A value for each graph element, as a graph's data provider hands it out by key. */
public interface DataMap2 {
  Object get(Object element);

  default boolean getBool(Object element) {
    return Boolean.TRUE.equals(get(element));
  }
}
