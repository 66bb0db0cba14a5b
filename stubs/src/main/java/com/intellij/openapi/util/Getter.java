package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Getter: only what this project calls, see stubs/README.md. */
public interface Getter<T> {
  T get();
}
