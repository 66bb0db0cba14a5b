/*
 * Gives typed views of DataMap's storage: setBool, setInt and setDouble box the value and store
 * it, while getInt and getDouble unbox it and read a missing entry as 0. getBool comes from
 * DataMap2.
 */
package app.base;

/** A map from graph elements (nodes or edges) to values, created by a graph and disposed by it. */
public class EdgeMap extends DataMap implements core.graph.DataMap2, core.graph.DataAcceptor, DataProvider {
  public void setBool(Object element, boolean value) {
    set(element, value);
  }

  public int getInt(Object element) {
    Object value = get(element);
    // A stored value that is not a Number throws ClassCastException. Any Number converts, so an
    // Integer 3 read through getDouble gives 3.0.
    return value == null ? 0 : ((Number) value).intValue();
  }

  public void setInt(Object element, int value) {
    set(element, value);
  }

  public double getDouble(Object element) {
    Object value = get(element);
    return value == null ? 0 : ((Number) value).doubleValue();
  }

  public void setDouble(Object element, double value) {
    set(element, value);
  }
}
