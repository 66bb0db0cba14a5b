/*
 * Leaves every _SqlLexer option off, so it scans with the base defaults only.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the SQL-92 dialect: the SQL scanner with SQL-92's quoting and comment rules. */
public class _Sql92Lexer extends _SqlLexer {
  public _Sql92Lexer() {
  }
}
