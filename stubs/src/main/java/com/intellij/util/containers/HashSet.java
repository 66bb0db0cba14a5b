package com.intellij.util.containers;

import java.util.Collection;

/** Stand-in for com.intellij.util.containers.HashSet: only what this project calls, see stubs/README.md. */
public class HashSet<T> extends java.util.HashSet<T> {
  public HashSet() {}
  public HashSet(int initialCapacity) { super(initialCapacity); }
  public HashSet(Collection<? extends T> c) { super(c); }
}
