/*
 * createHighlightUsagesHandler gives null by default here, while the platform leaves it abstract.
 */
package com.intellij.codeInsight.highlighting;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightUsagesHandlerFactory: only what this project calls, see stubs/README.md. */
public interface HighlightUsagesHandlerFactory {
  default <R> R getOffset() { return null; }
  /** The handler for the caret position in the file, or null when this factory has none there. */
  default HighlightUsagesHandlerBase createHighlightUsagesHandler(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiFile file) { return null; }
}
