// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Trinity: only what this project calls, see stubs/README.md. */
public class Trinity<T0, T1, T2> {
  public Object first;
  public Object second;
  public boolean third;
  public static <R> R create(int p0, int p1, boolean p2) { return null; }
}
