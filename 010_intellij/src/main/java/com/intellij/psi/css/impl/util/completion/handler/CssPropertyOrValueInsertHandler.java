/*
 * Edits the document after a declaration's property name is inserted and then moves the caret to
 * where the value begins.
 */
package com.intellij.psi.css.impl.util.completion.handler;

import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;

/** After a completed property name: ": " follows it (unless a colon already does) and the caret goes after it. */
public class CssPropertyOrValueInsertHandler {
  public static void completeCssDeclaration(InsertionContext context, PsiElement current) {
    final Document document = context.getDocument();
    final Integer tailOffset = context.getTailOffset();
    if (document == null || tailOffset == null) return;
    final CharSequence text = document.getCharsSequence();
    int offset = tailOffset;
    while (offset < text.length() && (text.charAt(offset) == ' ' || text.charAt(offset) == '\t')) offset++;
    if (offset < text.length() && text.charAt(offset) == ':') {
      offset++;
    }
    else {
      // With no colon, ": " goes right at the tail, before any skipped blanks, and the caret lands
      // after it: a tail of 5 gives a caret at 7. When a colon is found, the caret goes just past
      // the colon, not past any space after it.
      document.insertString(tailOffset, ": ");
      offset = tailOffset + 2;
    }
    if (context.getEditor() != null && context.getEditor().getCaretModel() != null) {
      context.getEditor().getCaretModel().moveToOffset(offset);
    }
  }
}
