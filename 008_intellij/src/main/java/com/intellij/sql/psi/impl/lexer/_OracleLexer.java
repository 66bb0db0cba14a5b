/*
 * Widens only isNamePart with '#', so '#' may follow the first character of a word but never
 * starts one; '$' already comes from the base rule.
 */
package com.intellij.sql.psi.impl.lexer;

/**
 * The scanner of the Oracle dialect: the SQL scanner with Oracle's name rules. Besides letters,
 * digits and '_', unquoted Oracle names may contain '$' and '#' ({@code v$session}, {@code emp#}).
 * Oracle's alternative quoting ({@code q'[...]'}) is recognized by OracleLexer on top of it.
 */
public class _OracleLexer extends _SqlLexer {
  public _OracleLexer() {
  }

  @Override
  protected boolean isNamePart(char c) {
    return super.isNamePart(c) || c == '#';
  }
}
