// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public class SqlType {
  public static final SqlType UNKNOWN = null;
  public static final SqlPrimitiveType BOOLEAN = null;
  public static final Object DEFAULT = null;
  public static final Object INTEGER = null;
  public static final Object REAL = null;
  public static final SqlPrimitiveType ARRAY = null;
  public static <R> R findByJdbcType(Object p0) { return null; }
}
