/*
 * Sets two switches of the inherited scanner, myBackQuotedIdentifiers and myBracketIdentifiers,
 * before any scanning starts.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the SQLite dialect: the SQL scanner with SQLite's quoting and comment rules. */
public class _SqliteLexer extends _SqlLexer {
  public _SqliteLexer() {
    myBackQuotedIdentifiers = true;
    myBracketIdentifiers = true;
  }
}
