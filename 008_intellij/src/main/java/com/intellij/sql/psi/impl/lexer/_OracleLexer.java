package com.intellij.sql.psi.impl.lexer;

/** The scanner of the Oracle dialect: the SQL scanner with Oracle's quoting and comment rules. */
public class _OracleLexer extends _SqlLexer {
  public _OracleLexer() {
  }
}
