package com.intellij.codeInsight.editorActions.moveUpDown;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.LineMover: moves the selected lines past the next or previous line. */
public class LineMover extends StatementUpDownMover {
  /** The lines of the selection (or the caret's line) swap with the line below or above; not past the document's ends. */
  @Override
  public boolean checkAvailable(Editor editor, PsiFile file, MoveInfo info, boolean down) {
    final LineRange range = StatementUpDownMover.getLineRangeFromSelection(editor);
    final Document document = editor.getDocument();
    final int maxLine = document.getLineNumber(document.getTextLength());
    if (range.startLine == 0 && !down) return false;
    if (range.endLine > maxLine && down) return false;
    final int nearLine = down ? range.endLine : range.startLine - 1;
    info.toMove = range;
    info.toMove2 = new LineRange(nearLine, nearLine + 1);
    return true;
  }

  /** The element at offset, or past the whitespace there in the direction given. */
  protected static PsiElement firstNonWhiteElement(int offset, PsiFile file, boolean lookRight) {
    final PsiElement element = file.findElementAt(offset);
    return element == null ? null : firstNonWhiteElement(element, lookRight);
  }

  protected static PsiElement firstNonWhiteElement(PsiElement element, boolean lookRight) {
    if (element instanceof PsiWhiteSpace) {
      element = lookRight ? element.getNextSibling() : element.getPrevSibling();
    }
    return element;
  }
}
