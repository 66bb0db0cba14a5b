// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Comparing: only what this project calls, see stubs/README.md. */
public class Comparing {
  public static boolean strEqual(String p0, String p1, boolean p2) { return false; }
  public static <R> R equal(CharSequence p0, CharSequence p1, boolean p2) { return null; }
  public static String equal(Object p0, Object p1) { return null; }
  public static boolean strEqual(String p0, Object p1) { return false; }
  public static <R> R compare(Object p0, Object p1) { return null; }
}
