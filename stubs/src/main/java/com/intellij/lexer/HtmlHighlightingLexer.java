// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.HtmlHighlightingLexer: only what this project calls, see stubs/README.md. */
public class HtmlHighlightingLexer {
}
