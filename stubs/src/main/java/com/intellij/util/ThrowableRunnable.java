package com.intellij.util;

/** Stand-in for com.intellij.util.ThrowableRunnable: only what this project calls, see stubs/README.md. */
public interface ThrowableRunnable<T extends Throwable> {
  void run() throws T;
}
