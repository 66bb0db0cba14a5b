package com.intellij.util.containers;

import java.util.Collection;
import java.util.LinkedHashSet;

/** Stand-in for com.intellij.util.containers.MultiMapBasedOnSet: a multi-map whose values of a key are a set. */
public class MultiMapBasedOnSet<K, V> extends MultiMap<K, V> {
  @Override
  protected Collection<V> createCollection() {
    return new LinkedHashSet<V>();
  }
}
