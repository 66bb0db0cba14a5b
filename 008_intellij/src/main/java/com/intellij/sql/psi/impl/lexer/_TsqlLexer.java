/*
 * Sets three switches of the inherited scanner before any scanning starts: bracket identifiers,
 * prefixed names and nested comments.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the SQL Server dialect: the SQL scanner with SQL Server's quoting and comment rules. */
public class _TsqlLexer extends _SqlLexer {
  public _TsqlLexer() {
    myBracketIdentifiers = true;
    myPrefixedNames = true;
    myNestedComments = true;
  }
}
