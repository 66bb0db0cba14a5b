// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.util;

/** Written from its callers in this project: only the members that they use. */
public class SqlTokenRegistry {
  public static <R> R getType() { return null; }
  public static <R> R getType(String p0) { return null; }
}
