// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;

/** Written from its callers in this project: only the members that they use. */
public class SqlDbElementType extends DbElementType {
  public static final DbElementType ANY = null;
  public static final Object TABLE = null;
  public static final Object CONSTRAINT = null;
  public static final Object INDEX = null;
  public static final Object PARAMETER = null;
  public static final Object VARIABLE = null;
  public static final Object FUNCTION = null;
  public static final Object COLUMN = null;
  public static final Object CURSOR = null;
  public static final Object LOCAL_ALIAS = null;
  public static final Object SEQUENCE = null;
  public static final Object TYPE = null;
  public static final Object MODULE = null;
  public static final Object SCHEMA = null;
  public static final DbElementType ANY_CALLABLE = null;
  public boolean isResolvable() { return false; }
}
