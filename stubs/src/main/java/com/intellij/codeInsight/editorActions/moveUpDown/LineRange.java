package com.intellij.codeInsight.editorActions.moveUpDown;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.LineRange: the lines [startLine, endLine) of a document. */
public class LineRange {
  public final int startLine;
  public final int endLine;

  public LineRange(int startLine, int endLine) {
    this.startLine = startLine;
    this.endLine = endLine;
  }

  /** The lines from the first element's first line to past the last element's last line. */
  public LineRange(PsiElement first, PsiElement last, Document document) {
    this(document.getLineNumber(first.getTextRange().getStartOffset()),
         document.getLineNumber(last.getTextRange().getEndOffset()) + 1);
  }

  /** The lines from the first element's first line to past the last element's last line, in the text of their file. */
  public LineRange(PsiElement first, PsiElement last) {
    // Builds a new document from the file's text; IntelliJ uses the file's own document.
    this(first, last, new Document(first.getContainingFile().getText()));
  }

  @Override
  public String toString() {
    return "line range: [" + startLine + "-" + endLine + "]";
  }
}
