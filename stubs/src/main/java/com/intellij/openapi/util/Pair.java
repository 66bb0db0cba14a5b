// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Pair: only what this project calls, see stubs/README.md. */
public class Pair<T0, T1> {
  public Object second;
  public Object first;
  public Pair() {}
  public Pair(Object p0, Object p1) {}
  public static Pair<Object, String> create(Object p0, Object p1) { return null; }
  public Object getFirst() { return null; }
  public Object getSecond() { return null; }
}
