// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Clock: only what this project calls, see stubs/README.md. */
public class Clock {
  /**
   * Gives null; the host's returns the current time in milliseconds.
   */
  public static <R> R getTime() { return null; }
}
