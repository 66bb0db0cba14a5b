package com.intellij.openapi.util;

import com.intellij.util.ThrowableRunnable;

/** Stand-in for com.intellij.openapi.util.ClassLoaderUtil: runs code with the given context class loader. */
public class ClassLoaderUtil {
  public static <E extends Throwable> void runWithClassLoader(ClassLoader classLoader, ThrowableRunnable<E> runnable) throws E {
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    thread.setContextClassLoader(classLoader);
    try {
      runnable.run();
    }
    finally {
      thread.setContextClassLoader(old);
    }
  }
}
