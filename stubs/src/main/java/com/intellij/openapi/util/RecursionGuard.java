package com.intellij.openapi.util;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for com.intellij.openapi.util.RecursionGuard: runs a computation unless one for the same key is running on this thread. */
public class RecursionGuard {
  private final String myId;
  private final ThreadLocal<Set<Object>> myInProgress = ThreadLocal.withInitial(HashSet::new);

  public RecursionGuard(String id) {
    myId = id;
  }

  /** The computation's result, or null when a computation for the key is already running on this thread. */
  @SuppressWarnings("unchecked")
  public <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
    // memoize is ignored here, so every call computes anew; in IntelliJ it says whether the result
    // may be cached.
    Set<Object> inProgress = myInProgress.get();
    if (!inProgress.add(key)) return null;
    try {
      return computation.compute();
    }
    finally {
      inProgress.remove(key);
    }
  }
}
