package com.intellij.util;

/** Stand-in for com.intellij.util.NotNullFunction: only what this project calls, see stubs/README.md. */
public interface NotNullFunction<T0, T1> extends NullableFunction<T0, T1> {
  default String getName() { return null; }
}
