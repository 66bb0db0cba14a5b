// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.highlighter;

/** Stand-in for com.intellij.openapi.editor.highlighter.HighlighterIterator: only what this project calls, see stubs/README.md. */
public class HighlighterIterator {
  public <R> R getTokenType() { return null; }
  public void retreat() { }
  public void advance() { }
  public boolean atEnd() { return false; }
  public int getStart() { return 0; }
  public int getEnd() { return 0; }
}
