package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.util.containers.MultiMap: a map from a key to a collection of values, keys in insertion order. */
public class MultiMap<K, V> {
  private final Map<K, Collection<V>> myMap = new LinkedHashMap<K, Collection<V>>();

  protected Collection<V> createCollection() { return new ArrayList<V>(); }

  public void putValue(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null) {
      values = createCollection();
      myMap.put(key, values);
    }
    values.add(value);
  }

  public void putValues(K key, Collection<? extends V> values) {
    for (V value : values) putValue(key, value);
  }

  /** The values of the key, an empty collection if none. */
  public void putAllValues(MultiMap<K, V> other) {
    for (K key : other.keySet()) putValues(key, other.get(key));
  }

  public Collection<V> get(K key) {
    Collection<V> values = myMap.get(key);
    return values == null ? Collections.<V>emptyList() : values;
  }

  public boolean containsKey(K key) { return myMap.containsKey(key); }
  public static <K, V> MultiMap<K, V> createSmartList() { return new MultiMap<K, V>(); }
  /** Removes one value of the key; returns whether it was there. */
  public boolean removeValue(K key, V value) {
    Collection<V> values = myMap.get(key);
    if (values == null || !values.remove(value)) return false;
    if (values.isEmpty()) myMap.remove(key);
    return true;
  }
  public Collection<V> remove(K key) { return myMap.remove(key); }
  public Set<K> keySet() { return myMap.keySet(); }
  public Set<Map.Entry<K, Collection<V>>> entrySet() { return myMap.entrySet(); }

  public Collection<V> values() {
    Collection<V> result = new ArrayList<V>();
    for (Collection<V> values : myMap.values()) result.addAll(values);
    return result;
  }

  public int size() { return myMap.size(); }
  public boolean isEmpty() { return myMap.isEmpty(); }
  public void clear() { myMap.clear(); }
}
