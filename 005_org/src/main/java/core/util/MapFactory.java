/*
 * Wraps a map the caller supplies as a data map that both reads and writes values per element.
 */
package core.util;

import core.graph.DataAcceptor;
import core.graph.DataMap2;
import java.util.Map;

/** Data maps over a map of the caller's choosing. */
public class MapFactory {
  public static MapDataMap createDataMap(Map backing) {
    return new MapDataMap(backing);
  }

  /** A data provider and acceptor that keeps its values in a map. */
  public static class MapDataMap implements DataMap2, DataAcceptor {
    /**
     * The given map is stored as it is, so set writes into the caller's map, and outside changes
     * show in get.
     */
    private final Map myValues;

    public MapDataMap(Map values) { myValues = values; }

    public Object get(Object element) { return myValues.get(element); }

    public void set(Object element, Object value) { myValues.put(element, value); }
  }
}
