/*
 * Sets three switches of the inherited scanner before any scanning starts: bracket identifiers,
 * prefixed names and nested comments.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the Sybase ASE dialect: the SQL scanner with Sybase ASE's quoting and comment rules. */
public class _SybaseLexer extends _SqlLexer {
  public _SybaseLexer() {
    myBracketIdentifiers = true;
    myPrefixedNames = true;
    myNestedComments = true;
  }
}
