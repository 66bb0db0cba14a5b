// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

/** Written from its callers in this project: only the members that they use. */
public class OraOtherParsing {
  public static <R> R password_value() { return null; }
  public static <R> R restore_point_clause() { return null; }
}
