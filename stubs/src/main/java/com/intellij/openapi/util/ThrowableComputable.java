package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.ThrowableComputable: a computation that may throw the given exception. */
public interface ThrowableComputable<T0, T1 extends Throwable> {
  int NONE = 0;
  int CHECK_TIMESTAMP = 1;
  int CHECK_CONTENT = 2;

  T0 compute() throws T1;
}
