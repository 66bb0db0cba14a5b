/*
 * The platform leaves getTargets, selectTargets and computeUsages abstract, but here they give no
 * targets, select all offered and compute nothing.
 */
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
  /** Marks the element's text as a (read) occurrence. */
  protected void addOccurrence(com.intellij.psi.PsiElement element) { myReadUsages.add(element.getTextRange()); }
  public String getStatusText() { return myStatusText; }
  /** The elements whose usages are highlighted. */
  public java.util.List<T> getTargets() { return java.util.Collections.emptyList(); }
  /** Picks the targets to highlight among those offered: all of them unless the handler asks. */
  protected void selectTargets(java.util.List<T> targets, com.intellij.util.Consumer<java.util.List<T>> selectionConsumer) { selectionConsumer.consume(targets); }
  /** Fills the read and write usages of the targets. */
  public void computeUsages(java.util.List<T> targets) { }
  public java.util.List<TextRange> getReadUsages() { return myReadUsages; }
}
