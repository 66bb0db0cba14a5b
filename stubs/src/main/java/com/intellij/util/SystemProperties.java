// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.SystemProperties: only what this project calls, see stubs/README.md. */
public class SystemProperties {
  public static <R> R getUserHome() { return null; }
  /** The home of the running Java. */
  public static String getJavaHome() { return System.getProperty("java.home"); }
}
