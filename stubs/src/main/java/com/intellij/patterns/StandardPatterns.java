// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.patterns;

/** Stand-in for com.intellij.patterns.StandardPatterns: only what this project calls, see stubs/README.md. */
public class StandardPatterns {
  public static <R> R or() { return null; }
}
