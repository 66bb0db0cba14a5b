package com.intellij.codeInsight.highlighting;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase: only what this project calls, see stubs/README.md. */
public class HighlightUsagesHandlerBase<T> {
  protected final Editor myEditor;
  protected final PsiFile myFile;
  protected final java.util.List<TextRange> myReadUsages = new java.util.ArrayList<TextRange>();
  protected final java.util.List<TextRange> myWriteUsages = new java.util.ArrayList<TextRange>();
  protected String myStatusText;
  public HighlightUsagesHandlerBase(Editor editor, PsiFile file) { myEditor = editor; myFile = file; }
  public java.util.List<TextRange> getReadUsages() { return myReadUsages; }
  public java.util.List<TextRange> getWriteUsages() { return myWriteUsages; }
}
