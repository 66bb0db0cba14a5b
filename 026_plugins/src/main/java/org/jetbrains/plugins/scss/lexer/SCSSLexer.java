/*
 * SCSS lexing is the Sass lexer constructed with false. SCSSParserDefinition uses it for parsing,
 * and SCSSHighlightingLexer extends it.
 */
package org.jetbrains.plugins.scss.lexer;

import org.jetbrains.plugins.sass.lexer.SASSLexer;

/**
 * Lexer of SCSS: the Sass lexer without indentation. Line breaks are white space, "+" is always a
 * plus and a "-" is never part of a number.
 */
public class SCSSLexer extends SASSLexer {
  public SCSSLexer() {
    super(false);
  }
}
