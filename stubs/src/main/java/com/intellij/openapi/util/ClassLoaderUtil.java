// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.util.ThrowableRunnable;
import java.net.URLClassLoader;

/** Stand-in for com.intellij.openapi.util.ClassLoaderUtil: only what this project calls, see stubs/README.md. */
public class ClassLoaderUtil {
  public static void runWithClassLoader(URLClassLoader p0, ThrowableRunnable p1) { }
}
