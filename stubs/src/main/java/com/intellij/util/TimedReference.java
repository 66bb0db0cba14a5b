package com.intellij.util;

import com.intellij.openapi.Disposable;

/** Stand-in for com.intellij.util.TimedReference: a value kept for a while; the stand-in keeps it until it is replaced. */
public class TimedReference<T> {
  private T myValue;

  /**
   * The parent disposable is ignored in this stub, unlike IntelliJ, which registers the reference
   * under that parent.
   */
  public TimedReference(Disposable parentDisposable) {
  }

  public synchronized T get() {
    return myValue;
  }

  public synchronized void set(T value) {
    myValue = value;
  }
}
