// Stand-in for the host's com.intellij.openapi.editor.markup.HighlighterTargetArea.
package com.intellij.openapi.editor.markup;

public enum HighlighterTargetArea {
  EXACT_RANGE, LINES_IN_RANGE
}
