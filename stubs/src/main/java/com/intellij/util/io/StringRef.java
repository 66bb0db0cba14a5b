// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io;

/** Stand-in for com.intellij.util.io.StringRef: only what this project calls, see stubs/README.md. */
public class StringRef {
  public String getString() { return null; }
  public static <R> R fromString(Object p0) { return null; }
}
