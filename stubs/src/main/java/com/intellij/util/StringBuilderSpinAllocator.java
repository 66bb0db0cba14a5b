package com.intellij.util;

/** Stand-in for com.intellij.util.StringBuilderSpinAllocator: only what this project calls, see stubs/README.md. */
public class StringBuilderSpinAllocator {
  /** A fresh builder each time: the stand-in keeps no pool. */
  @SuppressWarnings("unchecked")
  public static <R> R alloc() { return (R)new StringBuilder(); }
  public static void dispose(StringBuilder p0) { }
}
