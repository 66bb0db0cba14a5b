// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public class DbElementType {
  public static final Object TABLE = null;
  public static final Object COLUMN = null;
  public static final Object PROCEDURE = null;
  public static final Object FUNCTION = null;
  public static final Object INDEX = null;
  public boolean accepts(DbElementType p0) { return false; }
}
