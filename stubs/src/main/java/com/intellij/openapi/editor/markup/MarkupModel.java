// Stand-in for the host's com.intellij.openapi.editor.markup.MarkupModel: the highlighters of a document.
package com.intellij.openapi.editor.markup;

public interface MarkupModel {
  RangeHighlighter addRangeHighlighter(int startOffset, int endOffset, int layer, TextAttributes textAttributes,
                                       HighlighterTargetArea targetArea);
  void removeHighlighter(RangeHighlighter highlighter);
}
