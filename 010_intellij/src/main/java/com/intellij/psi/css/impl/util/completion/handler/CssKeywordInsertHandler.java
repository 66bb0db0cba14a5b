/*
 * Runs after a completion item is inserted, edits the document at the item's tail offset, and then
 * places the caret.
 */
package com.intellij.psi.css.impl.util.completion.handler;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;

/** After a completed at-keyword ("@media"): a space follows it, unless one already does. */
public class CssKeywordInsertHandler implements InsertHandler<LookupElement> {
  public void handleInsert(InsertionContext context, LookupElement item) {
    final Document document = context.getDocument();
    final Integer tailOffset = context.getTailOffset();
    if (document == null || tailOffset == null) return;
    final CharSequence text = document.getCharsSequence();
    // A space is added when the tail is at the end of the text or is followed by a non-whitespace
    // character: "@media{" becomes "@media {".
    if (tailOffset >= text.length() || !Character.isWhitespace(text.charAt(tailOffset))) {
      document.insertString(tailOffset, " ");
    }
    if (context.getEditor() != null && context.getEditor().getCaretModel() != null) {
      // The caret goes to tailOffset + 1 in both cases, which is past the inserted space or past
      // the whitespace already there.
      context.getEditor().getCaretModel().moveToOffset(tailOffset + 1);
    }
  }
}
