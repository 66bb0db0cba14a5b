package com.intellij.util;

import java.util.List;

/** Stand-in for com.intellij.util.FunctionWithTimeout: only what this project calls, see stubs/README.md. */
public class FunctionWithTimeout<T> {
  protected void updateValue(T value) { }

  /** Runs updateValue on the default value in another thread and returns the value as it stands after at most timeoutMillis. */
  public T calculate(long timeoutMillis, final T defaultValue) {
    final Thread thread = new Thread(new Runnable() {
      public void run() {
        updateValue(defaultValue);
      }
    }, "FunctionWithTimeout");
    thread.setDaemon(true);
    thread.start();
    try {
      thread.join(timeoutMillis);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return defaultValue;
  }
}
