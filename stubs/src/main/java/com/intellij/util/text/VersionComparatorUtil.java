// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.text;

/** Stand-in for com.intellij.util.text.VersionComparatorUtil: only what this project calls, see stubs/README.md. */
public class VersionComparatorUtil {
  public static String max(String p0, String p1) { return null; }
  public static String min(String p0, String p1) { return null; }
  public static int compare(String p0, Object p1) { return 0; }
}
