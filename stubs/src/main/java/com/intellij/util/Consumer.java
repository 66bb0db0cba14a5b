package com.intellij.util;

/** Stand-in for com.intellij.util.Consumer: only what this project calls, see stubs/README.md. */
public interface Consumer<T> {
  default void consume(T p0) { }
}
