package com.intellij.ide.highlighter;

/** Stand-in for com.intellij.ide.highlighter.HighlighterFactory: only what this project calls, see stubs/README.md. */
public class HighlighterFactory {
  public static com.intellij.openapi.editor.highlighter.EditorHighlighter createHighlighter(
      com.intellij.openapi.fileTypes.SyntaxHighlighter highlighter, com.intellij.openapi.editor.colors.EditorColorsScheme scheme) {
    // Ignores both; host wraps the highlighter's lexer.
    return new com.intellij.openapi.editor.highlighter.EditorHighlighter();
  }
}
