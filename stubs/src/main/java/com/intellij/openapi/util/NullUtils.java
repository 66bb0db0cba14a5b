// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.NullUtils: only what this project calls, see stubs/README.md. */
public class NullUtils {
  public static boolean notNull(Object[] p0) { return false; }
}
