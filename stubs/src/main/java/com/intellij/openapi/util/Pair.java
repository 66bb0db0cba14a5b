package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Pair: only what this project calls, see stubs/README.md. */
public class Pair<T0, T1> {
  public final T1 second;
  public final T0 first;
  public Pair() { this(null, null); }
  public Pair(T0 first, T1 second) { this.first = first; this.second = second; }
  public static <A, B> Pair<A, B> create(A first, B second) { return new Pair<A, B>(first, second); }
  public T0 getFirst() { return first; }
  public T1 getSecond() { return second; }
  public boolean equals(Object o) {
    return o instanceof Pair && java.util.Objects.equals(first, ((Pair<?, ?>)o).first) && java.util.Objects.equals(second, ((Pair<?, ?>)o).second);
  }
  public int hashCode() { return java.util.Objects.hashCode(first) * 31 + java.util.Objects.hashCode(second); }
  public String toString() { return "<" + first + "," + second + ">"; }
}
