package com.intellij.util;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for com.intellij.util.CommonProcessors: only what this project calls, see stubs/README.md. */
public class CommonProcessors {
  /** Hands each distinct value once to the delegate. */
  public static class UniqueProcessor<T> implements Processor<T> {
    private final java.util.Set<T> mySeen = new java.util.HashSet<T>();
    private final Processor<T> myDelegate;

    public UniqueProcessor(Processor<T> delegate) {
      myDelegate = delegate;
    }

    @Override
    public boolean process(T t) {
      synchronized (mySeen) {
        if (!mySeen.add(t)) return true;
      }
      return myDelegate.process(t);
    }
  }
  /** Stops at the first value it is given that {@link #accept} takes, and keeps it. */
  public static class FindFirstProcessor<T> implements Processor<T> {
    private T myValue;

    @Override
    public boolean process(T t) {
      if (accept(t)) {
        myValue = t;
        return false;
      }
      return true;
    }

    protected boolean accept(T t) {
      return true;
    }


    public T getFoundValue() {
      return myValue;
    }
  }
  /** Collects each value it is given that {@link #accept} takes into its collection; never stops. */
  public static class CollectProcessor<T> implements Processor<T> {
    private final Collection<T> myCollection;

    public CollectProcessor() {
      this(new ArrayList<T>());
    }

    public CollectProcessor(Collection<T> collection) {
      myCollection = collection;
    }

    @Override
    public boolean process(T t) {
      if (accept(t)) myCollection.add(t);
      return true;
    }

    protected boolean accept(T t) {
      return true;
    }

    public Collection<T> getResults() {
      return myCollection;
    }
  }
}
