package com.intellij.codeInsight.dataflow.map;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.codeInsight.dataflow.map.DFAMap: a data flow state, values by name. */
public class DFAMap<V> {
  private final Map<String, V> myMap;

  public DFAMap() {
    myMap = new HashMap<String, V>();
  }

  private DFAMap(Map<String, V> map) {
    myMap = new HashMap<String, V>(map);
  }

  public V get(String key) {
    return myMap.get(key);
  }

  public void put(String key, V value) {
    myMap.put(key, value);
  }

  public void remove(String key) {
    myMap.remove(key);
  }

  public boolean containsKey(String key) {
    return myMap.containsKey(key);
  }

  public Set<String> keySet() {
    return myMap.keySet();
  }

  public Collection<V> values() {
    return myMap.values();
  }

  public DFAMap<V> copy() {
    return new DFAMap<V>(myMap);
  }

  public boolean equals(Object o) {
    return o instanceof DFAMap && myMap.equals(((DFAMap<?>)o).myMap);
  }

  public int hashCode() {
    return myMap.hashCode();
  }

  public String toString() {
    return myMap.toString();
  }
}
