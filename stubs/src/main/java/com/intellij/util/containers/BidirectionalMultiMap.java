package com.intellij.util.containers;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.util.containers.BidirectionalMultiMap: a many-to-many relation, looked up from either side. */
public class BidirectionalMultiMap<K, V> {
  private final Map<K, Set<V>> myKeyToValues = new HashMap<K, Set<V>>();
  private final Map<V, Set<K>> myValueToKeys = new HashMap<V, Set<K>>();

  public boolean put(K key, V value) {
    Set<V> values = myKeyToValues.get(key);
    if (values == null) myKeyToValues.put(key, values = new LinkedHashSet<V>());
    Set<K> keys = myValueToKeys.get(value);
    if (keys == null) myValueToKeys.put(value, keys = new LinkedHashSet<K>());
    keys.add(key);
    return values.add(value);
  }

  public Set<V> getValues(K key) {
    Set<V> values = myKeyToValues.get(key);
    return values == null ? Collections.<V>emptySet() : Collections.unmodifiableSet(values);
  }

  public Set<K> getKeys(V value) {
    Set<K> keys = myValueToKeys.get(value);
    return keys == null ? Collections.<K>emptySet() : Collections.unmodifiableSet(keys);
  }

  public Set<K> getKeys() {
    return Collections.unmodifiableSet(myKeyToValues.keySet());
  }

  public Set<V> getValues() {
    return Collections.unmodifiableSet(myValueToKeys.keySet());
  }

  public void removeKey(K key) {
    Set<V> values = myKeyToValues.remove(key);
    if (values == null) return;
    for (V value : values) {
      Set<K> keys = myValueToKeys.get(value);
      keys.remove(key);
      if (keys.isEmpty()) myValueToKeys.remove(value);
    }
  }

  public void removeValue(V value) {
    Set<K> keys = myValueToKeys.remove(value);
    if (keys == null) return;
    for (K key : keys) {
      Set<V> values = myKeyToValues.get(key);
      values.remove(value);
      if (values.isEmpty()) myKeyToValues.remove(key);
    }
  }

  public boolean containsKey(K key) { return myKeyToValues.containsKey(key); }

  public void clear() {
    myKeyToValues.clear();
    myValueToKeys.clear();
  }
}
