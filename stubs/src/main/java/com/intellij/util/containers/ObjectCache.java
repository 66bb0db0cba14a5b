package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.ObjectCache: a cache of values by key (the stand-in never drops entries). */
public class ObjectCache<K, V> {
  private final java.util.Map<K, V> myMap = new java.util.concurrent.ConcurrentHashMap<K, V>();

  /** The cached value of key, or null. */
  public V get(K key) { return key == null ? null : myMap.get(key); }
  public void put(K key, V value) { if (key != null && value != null) myMap.put(key, value); }
}
