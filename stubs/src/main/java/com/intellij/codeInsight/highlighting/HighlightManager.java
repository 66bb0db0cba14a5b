package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightManager: the project's editor highlights; none here. */
public class HighlightManager {
  private static final HighlightManager ourInstance = new HighlightManager();

  /**
   * Ignores the project and returns one shared instance, while the platform has one per project.
   */
  public static HighlightManager getInstance(Project project) { return ourInstance; }

  /** Highlights the elements in the editor as read (or, when isWrite, written) occurrences; the stand-in's editors paint nothing. */
  public void addOccurrenceHighlights(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiElement[] elements, boolean isWrite) { }
  /**
   * Adds no highlighter and leaves the collection unchanged, unlike the platform.
   */
  public void addRangeHighlight(com.intellij.openapi.editor.Editor editor, int startOffset, int endOffset, com.intellij.openapi.editor.markup.TextAttributes attributes, boolean hideByTextChange, java.util.Collection<com.intellij.openapi.editor.markup.RangeHighlighter> highlighters) { }
  public void addOccurrenceHighlights(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiElement[] elements, com.intellij.openapi.editor.markup.TextAttributes attributes, boolean hideByTextChange, java.util.Collection<com.intellij.openapi.editor.markup.RangeHighlighter> highlighters) { }
  public void addOccurrenceHighlights(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiReference[] references, com.intellij.openapi.editor.markup.TextAttributes attributes, boolean hideByTextChange, java.util.Collection<com.intellij.openapi.editor.markup.RangeHighlighter> highlighters) { }
  public boolean removeSegmentHighlighter(com.intellij.openapi.editor.Editor editor, com.intellij.openapi.editor.markup.RangeHighlighter highlighter) { return false; }
}
