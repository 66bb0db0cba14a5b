// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.dialects.sqlserver;

/** Written from its callers in this project: only the members that they use. */
public class TsqlDdlParsing {
  public static <R> R ddl_statement() { return null; }
}
