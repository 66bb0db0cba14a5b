/*
 * Thin facade over one editor: each method forwards to that editor's caret model, selection model
 * or document, so callers can insert, select and read text without handling those models
 * themselves.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;

import org.jetbrains.annotations.Nullable;

public class RubyEditorWrapper {
  private Editor editor;

  public RubyEditorWrapper(final Editor editor) {
    this.editor = editor;
  }

  public void insertText(final String text) {
    EditorModificationUtil.insertStringAtCaret(editor, text);
  }

  public void replaceSelectionText(final String text) {
    EditorModificationUtil.insertStringAtCaret(editor, text, true, true);
  }

  public void deleteSelectedText(final String text) {
    EditorModificationUtil.deleteSelectedText(editor);
  }

  public void moveCaret(final int offset) {
    // Shifts the caret by offset columns on the same line (a negative offset moves left) without
    // selecting, and scrolls it into view.
    editor.getCaretModel().moveCaretRelatively(offset, 0, false, false, true);
  }

  public void extendSelection(final int offset) {
    // Same move with the selection flag set, so the text the caret passes over is added to or
    // removed from the selection.
    editor.getCaretModel().moveCaretRelatively(offset, 0, true, false, true);
  }

  public boolean hasSelection() {
    return editor.getSelectionModel().hasSelection();
  }

  @Nullable
  public String getSelection() {
    return editor.getSelectionModel().getSelectedText();
  }

  public void select(int start, int end) {
    editor.getSelectionModel().setSelection(start, end);
  }

  public int selectionStart() {
    return editor.getSelectionModel().getSelectionStart();
  }

  public int selectionEnd() {
    return editor.getSelectionModel().getSelectionEnd();
  }

  public String getText() {
    return editor.getDocument().getText();
  }

  public int getCaretOffset() {
    return editor.getCaretModel().getOffset();
  }
}
