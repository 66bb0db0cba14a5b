package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.KeyDescriptor: how an index stores and compares its keys. */
public interface KeyDescriptor<T> {
  default int getHashCode(T value) { return value == null ? 0 : value.hashCode(); }
  default boolean isEqual(T a, T b) { return a == null ? b == null : a.equals(b); }
}
