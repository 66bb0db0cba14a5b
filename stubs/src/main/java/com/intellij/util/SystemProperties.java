package com.intellij.util;

/** Stand-in for com.intellij.util.SystemProperties: only what this project calls, see stubs/README.md. */
public class SystemProperties {
  public static String getUserHome() { return System.getProperty("user.home"); }
  /** The home of the running Java. */
  public static String getJavaHome() { return System.getProperty("java.home"); }
}
