// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Conditions: only what this project calls, see stubs/README.md. */
public class Conditions {
  public static <R> R alwaysTrue() { return null; }
}
