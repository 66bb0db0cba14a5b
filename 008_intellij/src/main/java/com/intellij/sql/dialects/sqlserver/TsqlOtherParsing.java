// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.sqlserver;

/** Written from its callers in this project: only the members that they use. */
public class TsqlOtherParsing {
  public static <R> R other_statement() { return null; }
}
