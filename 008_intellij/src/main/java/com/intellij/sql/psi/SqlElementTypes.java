// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public class SqlElementTypes {
  public static final Object SQL_COMMA = null;
  public static final Object SQL_DOMAIN_REFERENCE = null;
  public static final Object SQL_RIGHT_PAREN = null;
  public static final Object SQL_SEMICOLON = null;
  public static final Object SQL_TYPE_ELEMENT = null;
  public static final Object SQL_BOOLEAN_LITERAL = null;
  public static final Object SQL_SPECIAL_LITERAL = null;
  public static final Object SQL_DEFAULT = null;
  public static final Object SQL_NUMERIC_LITERAL = null;
  public static final Object SQL_ARRAY_LITERAL = null;
  public static final SqlReferenceElementType SQL_REFERENCE = null;
  public static final Object SQL_TABLE_REFERENCE = null;
  public static final SqlReferenceElementType SQL_COLUMN_SHORT_REFERENCE = null;
}
