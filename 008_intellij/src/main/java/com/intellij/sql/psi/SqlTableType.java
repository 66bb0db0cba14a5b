// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public class SqlTableType extends SqlType {
  public static final Object EMPTY_TABLE = null;
}
