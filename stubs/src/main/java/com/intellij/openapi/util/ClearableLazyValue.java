// Stand-in for the host's com.intellij.openapi.util.ClearableLazyValue: a value computed on first use, droppable.
package com.intellij.openapi.util;

public abstract class ClearableLazyValue<T> {
  private boolean myComputed;
  private T myValue;

  protected abstract T compute();

  public synchronized T getValue() {
    if (!myComputed) {
      myValue = compute();
      myComputed = true;
    }
    return myValue;
  }

  public synchronized void drop() {
    myComputed = false;
    myValue = null;
  }
}
