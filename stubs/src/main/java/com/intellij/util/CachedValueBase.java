package com.intellij.util;

/** Stand-in for com.intellij.util.CachedValueBase: the base of cached values; clear drops the value kept. */
public abstract class CachedValueBase<T> {
  public abstract void clear();
}
