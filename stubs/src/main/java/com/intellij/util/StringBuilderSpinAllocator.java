// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.StringBuilderSpinAllocator: only what this project calls, see stubs/README.md. */
public class StringBuilderSpinAllocator {
  public static <R> R alloc() { return null; }
  public static void dispose(StringBuilder p0) { }
}
