package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.AtomicNotNullLazyValue: a value computed once, on first use, under a lock. */
public abstract class AtomicNotNullLazyValue<T> {
  private volatile T myValue;

  protected abstract T compute();

  public T getValue() {
    T value = myValue;
    if (value == null) {
      synchronized (this) {
        value = myValue;
        if (value == null) {
          myValue = value = compute();
        }
      }
    }
    return value;
  }
}
