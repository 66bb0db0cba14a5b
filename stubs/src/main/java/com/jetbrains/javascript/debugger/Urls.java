// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.Urls: only what this project calls, see stubs/README.md. */
public class Urls {
  public static <R> R newFromIdea(String p0) { return null; }
  public static <R> R newFromEncoded(String p0) { return null; }
}
