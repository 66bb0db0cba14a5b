// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.highlighter;

/** Stand-in for com.intellij.openapi.editor.highlighter.EditorHighlighter: only what this project calls, see stubs/README.md. */
public class EditorHighlighter {
  /** An iterator over the highlighted tokens from the given offset (the stand-in host has none: it is at its end). */
  public HighlighterIterator createIterator(int startOffset) { return new HighlighterIterator() { @Override public boolean atEnd() { return true; } }; }
}
