/*
 * Keeps one value per key in a HashMap: keys match by equals, setting a key again replaces its
 * value, and an absent key reads as null.
 */
package app.base;

import java.util.HashMap;
import java.util.Map;

/** Values stored by key (a graph element). */
public class DataMap {
  private final Map myValues = new HashMap();

  public Object get(Object element) {
    return myValues.get(element);
  }

  public void set(Object element, Object value) {
    myValues.put(element, value);
  }
}
