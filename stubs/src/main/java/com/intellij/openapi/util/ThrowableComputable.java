package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.ThrowableComputable: a computation that may throw the given exception. */
public interface ThrowableComputable<T0, T1 extends Throwable> {

  T0 compute() throws T1;
}
