package com.intellij.util.containers;

import gnu.trove.TObjectHashingStrategy;
import java.util.LinkedHashSet;

/** Stand-in for com.intellij.util.containers.OrderedSet: only what this project calls, see stubs/README.md. */
public class OrderedSet<T> extends LinkedHashSet<T> {
  public OrderedSet() {}
  public OrderedSet(TObjectHashingStrategy<T> strategy) {}
}
