package com.intellij.openapi.util;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for com.intellij.openapi.util.RecursionManager: only what this project calls, see stubs/README.md. */
public class RecursionManager {
  private static final ThreadLocal<Set<Object>> ourInProgress = ThreadLocal.withInitial(HashSet::new);

  public static RecursionGuard createGuard(String id) { return new RecursionGuard(id); }

  /** Computes unless a computation for the same key is already running on this thread; then returns null. */
  public static <T> T doPreventingRecursion(Object key, boolean memoize, Computable<T> computation) {
    // memoize is ignored here, so every call computes anew; in IntelliJ it says whether the result
    // may be cached.
    Set<Object> inProgress = ourInProgress.get();
    if (!inProgress.add(key)) return null;
    try {
      return computation.compute();
    }
    finally {
      inProgress.remove(key);
    }
  }
}
