// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.jshint;

/** Written from its callers in this project: only the members that they use. */
public class JSHintUtil {
  public static Integer castToInteger(Object p0) { return null; }
  public static String castToString(Object p0) { return null; }
}
