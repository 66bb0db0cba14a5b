package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.CachedValue: a value recomputed when its dependencies change. */
public interface CachedValue<T> {
  T getValue();

  boolean hasUpToDateValue();

  CachedValueProvider<T> getValueProvider();
}
