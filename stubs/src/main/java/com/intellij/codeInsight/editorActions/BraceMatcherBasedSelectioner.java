package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.editorActions.BraceMatcherBasedSelectioner: only what this project calls, see stubs/README.md. */
public class BraceMatcherBasedSelectioner {
  public boolean canSelect(PsiElement p0) { return false; }
  /** The range grown to whole lines (with their line breaks) when only whitespace lies between it and the line ends; else none. */
  public static List<TextRange> expandToWholeLine(CharSequence text, TextRange range) {
    List<TextRange> result = new java.util.ArrayList<TextRange>();
    int start = range.getStartOffset();
    while (start > 0 && (text.charAt(start - 1) == ' ' || text.charAt(start - 1) == '\t')) start--;
    if (start > 0 && text.charAt(start - 1) != '\n') return result;
    int end = range.getEndOffset();
    while (end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) end++;
    if (end < text.length() && text.charAt(end) != '\n') return result;
    if (end < text.length()) end++;
    result.add(new TextRange(start, end));
    return result;
  }
  public List<TextRange> select(PsiElement p0, CharSequence p1, int p2, Editor p3) { return null; }
  public <R> R getStartOffset() { return null; }
}
