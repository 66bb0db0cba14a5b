/*
 * Enables back-quoted identifiers and nesting block comments, leaving every other option at its
 * _SqlLexer default.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the H2 dialect: the SQL scanner with H2's quoting and comment rules. */
public class _H2Lexer extends _SqlLexer {
  public _H2Lexer() {
    myBackQuotedIdentifiers = true;
    myNestedComments = true;
  }
}
