// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.oracle;

/** Written from its callers in this project: only the members that they use. */
public class OraPlParsing {
  public static <R> R when_clause() { return null; }
}
