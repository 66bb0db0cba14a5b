package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.editorActions.BraceMatcherBasedSelectioner: selects what stands between an element's paired braces. */
public class BraceMatcherBasedSelectioner implements ExtendWordSelectionHandler {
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
  /**
   * The element's range, and the text between each pair of braces among its children that the element's language
   * pairs (its registered lang.braceMatcher).
   */
  public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
    List<TextRange> result = new java.util.ArrayList<TextRange>();
    result.add(e.getTextRange());
    com.intellij.lang.PairedBraceMatcher matcher =
      new com.intellij.lang.LanguageExtension<com.intellij.lang.PairedBraceMatcher>("com.intellij.lang.braceMatcher").forLanguage(e.getLanguage());
    com.intellij.lang.BracePair[] pairs = matcher == null ? null : matcher.getPairs();
    if (pairs == null || e.getNode() == null) return result;
    java.util.Deque<com.intellij.lang.ASTNode> open = new java.util.ArrayDeque<com.intellij.lang.ASTNode>();
    for (com.intellij.lang.ASTNode child = e.getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      for (com.intellij.lang.BracePair pair : pairs) {
        if (child.getElementType() == pair.getLeftBraceType()) open.push(child);
        else if (child.getElementType() == pair.getRightBraceType() && !open.isEmpty()) {
          result.add(new TextRange(open.pop().getTextRange().getEndOffset(), child.getStartOffset()));
        }
      }
    }
    return result;
  }
  public <R> R getStartOffset() { return null; }
}
