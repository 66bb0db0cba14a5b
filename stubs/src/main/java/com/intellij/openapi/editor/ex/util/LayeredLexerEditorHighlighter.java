// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter: only what this project calls, see stubs/README.md. */
public class LayeredLexerEditorHighlighter extends EditorHighlighter {
  public LayeredLexerEditorHighlighter() {}
  public LayeredLexerEditorHighlighter(SyntaxHighlighter p0, EditorColorsScheme p1) {}
  /**
   * The layer is not kept, so nothing is highlighted in it, unlike IntelliJ.
   */
  public void registerLayer(IElementType p0, LayerDescriptor p1) { }
}
