/*
 * Switches on only nesting block comments; every other scanning rule is inherited unchanged.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the DB2 dialect: the SQL scanner with DB2's quoting and comment rules. */
public class _Db2Lexer extends _SqlLexer {
  public _Db2Lexer() {
    myNestedComments = true;
  }
}
