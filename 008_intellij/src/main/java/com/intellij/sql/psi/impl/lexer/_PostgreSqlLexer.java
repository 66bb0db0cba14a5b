/*
 * Enables dollar-quoted strings, multi-character custom operators and nesting block comments on
 * top of _SqlLexer.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the PostgreSQL dialect: the SQL scanner with PostgreSQL's quoting and comment rules. */
public class _PostgreSqlLexer extends _SqlLexer {
  public _PostgreSqlLexer() {
    myDollarQuotes = true;
    myCustomOperators = true;
    myNestedComments = true;
  }
}
