/*
 * Sets five base options and overrides lineCommentType, so "--" and "#" comments both come out as
 * MYSQL_LINE_COMMENT. Because '#' is tested as a comment before prefixed names, "#name" never
 * becomes a name.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.mysql.MysqlTokens;

/**
 * The scanner of the MySQL dialect: double-quoted strings, back-quoted names, backslash escapes,
 * "#" line comments (of their own token type) and "@" / "@@" variables.
 */
public class _MysqlLexer extends _SqlLexer {
  public _MysqlLexer() {
    myDoubleQuotedStrings = true;
    myBackQuotedIdentifiers = true;
    myBackslashEscapes = true;
    myHashComments = true;
    myPrefixedNames = true;
  }

  @Override
  protected IElementType lineCommentType() {
    return MysqlTokens.MYSQL_LINE_COMMENT;
  }
}
