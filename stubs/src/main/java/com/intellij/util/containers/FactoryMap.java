package com.intellij.util.containers;

import java.util.HashMap;

/** Stand-in for com.intellij.util.containers.FactoryMap: a map that makes the value of a missing key with create(). */
public abstract class FactoryMap<K, V> extends HashMap<K, V> {
  protected abstract V create(K key);

  @SuppressWarnings("unchecked")
  @Override
  public V get(Object key) {
    V value = super.get(key);
    if (value == null && !containsKey(key)) {
      value = create((K)key);
      put((K)key, value);
    }
    return value;
  }
}
