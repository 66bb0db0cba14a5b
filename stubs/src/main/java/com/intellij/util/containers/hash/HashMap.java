package com.intellij.util.containers.hash;

/** Stand-in for com.intellij.util.containers.hash.HashMap: a plain hash map. */
public class HashMap<K, V> extends java.util.HashMap<K, V> {
  public HashMap() {
  }

  public HashMap(int initialCapacity) {
    super(initialCapacity);
  }
}
