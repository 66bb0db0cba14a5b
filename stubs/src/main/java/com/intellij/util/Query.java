package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.util.Query: the results of a search, here held in a list. */
public class Query<T> implements Iterable<T> {
  private final List<T> myResults;

  public Query() {
    this(Collections.<T>emptyList());
  }

  public Query(Collection<? extends T> results) {
    myResults = new ArrayList<T>(results);
  }

  public Collection<T> findAll() {
    return Collections.unmodifiableList(myResults);
  }

  @Override
  public java.util.Iterator<T> iterator() {
    return findAll().iterator();
  }

  public T findFirst() {
    return myResults.isEmpty() ? null : myResults.get(0);
  }

  /** Hands each result to the processor until it returns false; true when all were processed. */
  public boolean forEach(Processor<T> consumer) {
    for (T t : myResults) {
      if (!consumer.process(t)) return false;
    }
    return true;
  }

  public T[] toArray(T[] a) {
    return myResults.toArray(a);
  }
}
