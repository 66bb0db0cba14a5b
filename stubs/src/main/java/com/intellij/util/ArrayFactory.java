package com.intellij.util;

/** Stand-in for com.intellij.util.ArrayFactory: makes arrays of a given element type. */
public interface ArrayFactory<T> {
  T[] create(int count);
}
