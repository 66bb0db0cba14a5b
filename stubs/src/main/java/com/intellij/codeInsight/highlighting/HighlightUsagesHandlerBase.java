// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase: only what this project calls, see stubs/README.md. */
public class HighlightUsagesHandlerBase<T> {
  public Object myEditor;
  public Object EXTENDS_LIST;
  public Object myReadUsages;
  public Object myStatusText;
  public HighlightUsagesHandlerBase() {}
  public HighlightUsagesHandlerBase(Editor p0, PsiFile p1) {}
  public <R> R getControlFlow() { return null; }
  public <R> R getElementType() { return null; }
  public void add(TextRange p0) { }
}
