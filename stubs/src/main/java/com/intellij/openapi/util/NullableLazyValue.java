package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.NullableLazyValue: a value computed on first use (null included), then kept. */
public abstract class NullableLazyValue<T> {
  private boolean myComputed;
  private T myValue;

  protected abstract T compute();

  public T getValue() {
    if (!myComputed) {
      myValue = compute();
      myComputed = true;
    }
    return myValue;
  }
}
