package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Ref: a holder of one value. */
public class Ref<T> {
  private T myValue;
  public Ref() {}
  public Ref(T value) { myValue = value; }
  public static <T> Ref<T> create() { return new Ref<T>(); }
  public boolean isNull() { return myValue == null; }
  public T get() { return myValue; }
  public static <T> Ref<T> create(T value) { return new Ref<T>(value); }
  public void set(T value) { myValue = value; }
  /** The value's text, as the host's Ref gives it. */
  @Override public String toString() { return String.valueOf(myValue); }
}
