package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.XHtmlHighlightingLexer: as {@link HtmlHighlightingLexer}. */
public class XHtmlHighlightingLexer extends HtmlHighlightingLexer {
}
