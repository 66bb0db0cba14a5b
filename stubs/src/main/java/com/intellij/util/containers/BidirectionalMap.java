// Stand-in for the host's com.intellij.util.containers.BidirectionalMap: a map that also finds the keys of a value.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BidirectionalMap<K, V> extends HashMap<K, V> {
  /** The keys mapped to the value, in no particular order; null when there are none. */
  public List<K> getKeysByValue(V value) {
    List<K> keys = new ArrayList<K>();
    for (Entry<K, V> entry : entrySet()) {
      if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) keys.add(entry.getKey());
    }
    return keys.isEmpty() ? null : keys;
  }
}
