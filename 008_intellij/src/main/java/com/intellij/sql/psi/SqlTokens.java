// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public class SqlTokens {
  public static final Object SQL_AT_SIGN = null;
  public static final Object SQL_COMMA = null;
  public static final Object SQL_INTEGER_TOKEN = null;
  public static final Object SQL_LEFT_BRACE = null;
  public static final Object SQL_LEFT_BRACKET = null;
  public static final Object SQL_LEFT_PAREN = null;
  public static final Object SQL_OP_MINUS = null;
  public static final Object SQL_OP_PLUS = null;
  public static final Object SQL_RIGHT_BRACE = null;
  public static final Object SQL_RIGHT_BRACKET = null;
  public static final Object SQL_RIGHT_PAREN = null;
  public static final Object SQL_SEMICOLON = null;
  public static final Object SQL_UNION = null;
  public static final Object SQL_VALUES = null;
  public static final Object SQL_FLOAT_TOKEN = null;
  public static final Object SQL_IDENT_DELIMITED = null;
}
