// Stand-in for the host's com.intellij.openapi.editor.markup.HighlighterLayer: the layer numbers of highlighters.
package com.intellij.openapi.editor.markup;

public interface HighlighterLayer {
  int SYNTAX = 1000;
  int ADDITIONAL_SYNTAX = 3000;
  int SELECTION = 6000;
}
