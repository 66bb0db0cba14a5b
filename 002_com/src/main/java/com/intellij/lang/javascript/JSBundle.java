// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript;

/** Written from its callers in this project: only the members that they use. */
public class JSBundle {
  public static <R> R message(Object p0) { return null; }
  public static <R> R message(Object p0, String p1, Object p2) { return null; }
  public static <R> R message(Object p0, Object p1) { return null; }
}
