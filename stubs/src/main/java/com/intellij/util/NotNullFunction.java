// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.NotNullFunction: only what this project calls, see stubs/README.md. */
public interface NotNullFunction<T0, T1> {
  default T1 fun(T0 p0) { return null; }
  default String getName() { return null; }
}
