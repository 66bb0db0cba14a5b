package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Comparing: only what this project calls, see stubs/README.md. */
public class Comparing {
  /**
   * Here null and the empty string differ; the host's strEqual counts them equal.
   */
  public static boolean strEqual(String p0, String p1, boolean p2) { return equal(p0, p1, p2); }
  public static boolean equal(CharSequence s1, CharSequence s2, boolean caseSensitive) {
    if (s1 == s2) return true;
    if (s1 == null || s2 == null || s1.length() != s2.length()) return false;
    return caseSensitive ? s1.toString().contentEquals(s2) : s1.toString().equalsIgnoreCase(s2.toString());
  }
  public static boolean equal(Object p0, Object p1) { return p0 == p1 || p0 != null && p0.equals(p1); }
  public static boolean strEqual(String p0, Object p1) { return equal(p0, p1); }
  public static int compare(int o1, int o2) { return Integer.compare(o1, o2); }
  public static int compare(long o1, long o2) { return Long.compare(o1, o2); }
  public static int compare(boolean o1, boolean o2) { return Boolean.compare(o1, o2); }
  /** Compares two comparables, null first. */
  public static <T extends Comparable<T>> int compare(T o1, T o2) {
    if (o1 == o2) return 0;
    if (o1 == null) return -1;
    if (o2 == null) return 1;
    return o1.compareTo(o2);
  }
}
