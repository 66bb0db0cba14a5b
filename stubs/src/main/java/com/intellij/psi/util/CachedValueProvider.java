// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

import java.util.List;

/** Stand-in for com.intellij.psi.util.CachedValueProvider: only what this project calls, see stubs/README.md. */
public class CachedValueProvider<T> {
  public Object compute() { return null; }
  public <R> R getContainingFile() { return null; }
  public static class Result<T> {
  }
}
