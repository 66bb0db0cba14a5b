package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;

/** Stand-in for com.intellij.openapi.editor.ex.EditorEx: only what this project calls, see stubs/README.md. */
public class EditorEx extends Editor {
  public void setHorizontalScrollbarVisible(boolean p0) { }
  public void setCaretEnabled(boolean p0) { }
  public void setCaretVisible(boolean visible) { }
  public void setEmbeddedIntoDialogWrapper(boolean embedded) { }
  /**
   * Always null, whereas IntelliJ returns the editor's colour scheme.
   */
  public <R> R getColorsScheme() { return null; }
  private EditorHighlighter myHighlighter = new EditorHighlighter();
  public void setHighlighter(EditorHighlighter p0) { if (p0 != null) myHighlighter = p0; }
  public EditorHighlighter getHighlighter() { return myHighlighter; }
  public void addFocusListener(FocusChangeListener listener) { }
}
