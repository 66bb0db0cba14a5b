// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.highlighter;

/** Stand-in for com.intellij.openapi.editor.highlighter.EditorHighlighterFactory: only what this project calls, see stubs/README.md. */
public class EditorHighlighterFactory {
  public static EditorHighlighterFactory getInstance() { return null; }
}
