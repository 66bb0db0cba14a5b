package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.SelectionModel: only what this project calls, see stubs/README.md. */
public class SelectionModel {
  public int getSelectionStart() { return 0; }
  public int getSelectionEnd() { return 0; }
  public boolean hasSelection() { return getSelectionStart() != getSelectionEnd(); }
  public void removeSelection() { }
  public boolean hasBlockSelection() { return false; }
  public String getSelectedText() { return null; }
  /** Selects the line of the caret: the stand-in's editors keep no selection. */
  public void selectLineAtCaret() { }
  /**
   * Ignored, so hasSelection stays false; the platform selects the range.
   */
  public void setSelection(int startOffset, int endOffset) { }
  public void copySelectionToClipboard() { }
}
