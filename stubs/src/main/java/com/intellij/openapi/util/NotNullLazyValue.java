package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.NotNullLazyValue: a value computed on first use and kept. */
public abstract class NotNullLazyValue<T> {
  private T myValue;

  protected abstract T compute();

  public T getValue() {
    T result = myValue;
    if (result == null) {
      result = compute();
      myValue = result;
    }
    return result;
  }
}
