package com.intellij.openapi.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.openapi.util.MultiValuesMap: a map from each key to the set of values put under it. */
public class MultiValuesMap<K, V> {
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<K, Collection<V>>();
  private final boolean myOrdered;

  public MultiValuesMap() { this(false); }
  public MultiValuesMap(boolean ordered) { myOrdered = ordered; }

  public void put(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null) myMap.put(key, values = myOrdered ? new LinkedHashSet<V>() : new HashSet<V>());
    values.add(value);
  }

  public void putAll(K key, Collection<V> values) { for (V value : values) put(key, value); }

  public Collection<V> get(K key) { return myMap.get(key); }

  public Set<K> keySet() { return myMap.keySet(); }

  public Collection<V> values() {
    Set<V> result = myOrdered ? new LinkedHashSet<V>() : new HashSet<V>();
    for (Collection<V> values : myMap.values()) result.addAll(values);
    return result;
  }

  public Set<Map.Entry<K, Collection<V>>> entrySet() { return myMap.entrySet(); }

  public boolean containsKey(K key) { return myMap.containsKey(key); }

  public void remove(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values != null) {
      values.remove(value);
      if (values.isEmpty()) myMap.remove(key);
    }
  }

  public Collection<V> removeAll(K key) { return myMap.remove(key); }

  public void clear() { myMap.clear(); }

  public boolean isEmpty() { return myMap.isEmpty(); }
}
