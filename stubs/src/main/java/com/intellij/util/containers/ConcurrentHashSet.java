package com.intellij.util.containers;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for com.intellij.util.containers.ConcurrentHashSet: only what this project calls, see stubs/README.md. */
public class ConcurrentHashSet<T> extends AbstractSet<T> {
  private final ConcurrentHashMap<T, Boolean> map = new ConcurrentHashMap<>();
  @Override public boolean add(T t) { return map.put(t, Boolean.TRUE) == null; }
  @Override public boolean remove(Object o) { return map.remove(o) != null; }
  @Override public boolean contains(Object o) { return map.containsKey(o); }
  @Override public Iterator<T> iterator() { return map.keySet().iterator(); }
  @Override public int size() { return map.size(); }
}
