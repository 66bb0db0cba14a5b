package com.intellij.codeInsight.editorActions.moveUpDown;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover: only what this project calls, see stubs/README.md. */
public class StatementUpDownMover {
  /** The start offset of the line, or the document's end when the line is past the last one. */
  public static int getLineStartSafeOffset(Document document, int line) {
    if (line >= document.getLineCount()) return document.getTextLength();
    return document.getLineStartOffset(line);
  }

  /** The lines the editor's selection covers, or the caret's line. */
  public static LineRange getLineRangeFromSelection(Editor editor) {
    final SelectionModel selectionModel = editor.getSelectionModel();
    final Document document = editor.getDocument();
    if (selectionModel != null && selectionModel.hasSelection()) {
      final int startLine = document.getLineNumber(selectionModel.getSelectionStart());
      final int endOffset = selectionModel.getSelectionEnd();
      int endLine = document.getLineNumber(endOffset);
      if (endOffset > 0 && document.getLineStartOffset(endLine) == endOffset && endLine > startLine) endLine--;
      return new LineRange(startLine, endLine + 1);
    }
    final int line = document.getLineNumber(editor.getCaretModel().getOffset());
    return new LineRange(line, line + 1);
  }

  /** Whether this mover moves the lines at the editor's caret or selection; it fills info's ranges then. */
  public boolean checkAvailable(Editor editor, com.intellij.psi.PsiFile file, MoveInfo info, boolean down) { return false; }

  /** Called before the lines of info.toMove and info.toMove2 swap places. */
  public void beforeMove(Editor editor, MoveInfo info, boolean down) { }

  /** Called after the lines swapped places. */
  public void afterMove(Editor editor, com.intellij.psi.PsiFile file, MoveInfo info, boolean down) { }

  public static class MoveInfo {
    /** The lines to move, and the lines they swap places with. */
    public LineRange toMove;
    public LineRange toMove2;
  }
}
