// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.moveUpDown;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.editorActions.moveUpDown.LineRange: only what this project calls, see stubs/README.md. */
public class LineRange {
  public Object endLine;
  public Object startLine;
  public LineRange() {}
  public LineRange(PsiElement p0, PsiElement p1, Document p2) {}
  public LineRange(int p0, int p1) {}
}
