// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.ex.util;

/** Stand-in for com.intellij.openapi.editor.ex.util.LexerEditorHighlighter: only what this project calls, see stubs/README.md. */
public class LexerEditorHighlighter {
}
