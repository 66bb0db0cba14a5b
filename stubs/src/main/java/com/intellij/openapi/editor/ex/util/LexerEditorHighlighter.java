package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;

/** Stand-in for com.intellij.openapi.editor.ex.util.LexerEditorHighlighter: an editor's highlighting from a syntax highlighter's lexer. */
public class LexerEditorHighlighter extends EditorHighlighter {
  private final SyntaxHighlighter myHighlighter;

  /**
   * The scheme is ignored, whereas IntelliJ's highlighter takes token colours from it.
   */
  public LexerEditorHighlighter(SyntaxHighlighter highlighter, EditorColorsScheme scheme) {
    myHighlighter = highlighter;
  }

  public SyntaxHighlighter getSyntaxHighlighter() { return myHighlighter; }
}
