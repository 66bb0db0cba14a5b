// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.PairFunction: only what this project calls, see stubs/README.md. */
public interface PairFunction<T0, T1, T2> {
  /**
   * Gives null by default in this stub, whereas IntelliJ leaves fun abstract.
   */
  default T2 fun(T0 p0, T1 p1) { return null; }
}
