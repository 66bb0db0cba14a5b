/*
 * Enables only nesting block comments; all other scanning follows the _SqlLexer defaults.
 */
package com.intellij.sql.psi.impl.lexer;

/** The scanner of the Derby dialect: the SQL scanner with Derby's quoting and comment rules. */
public class _DerbyLexer extends _SqlLexer {
  public _DerbyLexer() {
    myNestedComments = true;
  }
}
