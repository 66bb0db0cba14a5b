package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Comparing: only what this project calls, see stubs/README.md. */
public class Comparing {
  public static boolean strEqual(String p0, String p1, boolean p2) { return equal(p0, p1, p2); }
  public static boolean equal(CharSequence s1, CharSequence s2, boolean caseSensitive) {
    if (s1 == s2) return true;
    if (s1 == null || s2 == null || s1.length() != s2.length()) return false;
    return caseSensitive ? s1.toString().contentEquals(s2) : s1.toString().equalsIgnoreCase(s2.toString());
  }
  public static boolean equal(Object p0, Object p1) { return p0 == p1 || p0 != null && p0.equals(p1); }
  public static boolean strEqual(String p0, Object p1) { return equal(p0, p1); }
  public static <R> R compare(Object p0, Object p1) { return null; }
}
