package com.intellij.util.containers;

import gnu.trove.TObjectHashingStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/** Stand-in for com.intellij.util.containers.OrderedSet: a list that keeps each element once, in insertion order. */
public class OrderedSet<T> extends ArrayList<T> implements Set<T> {
  public OrderedSet() {}
  /**
   * Ignores the strategy: elements are compared with equals(), unlike IntelliJ's OrderedSet, which
   * hashes and compares them with the given strategy.
   */
  public OrderedSet(TObjectHashingStrategy<T> strategy) {}

  @Override
  public boolean add(T t) { return !contains(t) && super.add(t); }

  @Override
  public void add(int index, T t) { if (!contains(t)) super.add(index, t); }

  @Override
  public boolean addAll(Collection<? extends T> c) {
    boolean changed = false;
    for (T t : c) changed |= add(t);
    return changed;
  }

  @Override
  public java.util.Spliterator<T> spliterator() { return super.spliterator(); }
}
