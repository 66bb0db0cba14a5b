// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.refactoring.inline;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class InjectionQuoteHandler {
  public InjectionQuoteHandler() {}
  public InjectionQuoteHandler(Object p0) {}
  /** A marker over the reference in the document of copied text, whose offsets are the file's shifted by offset. */
  public static RangeMarker rangeMarker(JSReferenceExpression node, Document document, int offset) {
    return document.createRangeMarker(node.getTextRange().shiftRight(offset));
  }
  public void fixQuotes(PsiElement p0, int p1, Document p2) { }
  public boolean hasSomethingToDo() { return false; }
  public <R> R fixQuotes(JSExpression p0) { return null; }
}
