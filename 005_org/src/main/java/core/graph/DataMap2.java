/*
 * Adds int and double readers over get: a missing value reads as 0, and a value that isn't a
 * Number throws ClassCastException.
 */
package core.graph;

/** A data provider with numeric views of its values. */
public interface DataMap2 extends app.base.DataMap2 {
  default int getInt(Object element) {
    Object value = get(element);
    return value == null ? 0 : ((Number) value).intValue();
  }

  default double getDouble(Object element) {
    Object value = get(element);
    return value == null ? 0 : ((Number) value).doubleValue();
  }
}
