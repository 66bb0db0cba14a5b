package com.intellij.util.containers;

/** Stand-in for com.intellij.util.containers.HashMap: only what this project calls, see stubs/README.md. */
public class HashMap<K, V> extends java.util.HashMap<K, V> {
  public HashMap() {}
  public HashMap(int initialCapacity) { super(initialCapacity); }
}
