package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Trinity: three values held together, compared by value. */
public class Trinity<A, B, C> {
  public final A first;
  public final B second;
  public final C third;

  public Trinity(A first, B second, C third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public static <A, B, C> Trinity<A, B, C> create(A first, B second, C third) {
    return new Trinity<A, B, C>(first, second, third);
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }

  public C getThird() {
    return third;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Trinity)) return false;
    Trinity<?, ?, ?> other = (Trinity<?, ?, ?>)o;
    return java.util.Objects.equals(first, other.first) && java.util.Objects.equals(second, other.second) &&
           java.util.Objects.equals(third, other.third);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(first, second, third);
  }

  @Override
  public String toString() {
    return "<" + first + "," + second + "," + third + ">";
  }
}
