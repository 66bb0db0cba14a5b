/*
 * Edits the document right after a completed function name.
 */
package org.jetbrains.plugins.sass.completion;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Document;

/**
 * Completes a function name to a call: adds "()" unless a "(" already follows, and puts the caret
 * between the parentheses.
 */
public class FunctionNameInsertHandler implements InsertHandler<LookupElement> {
  public void handleInsert(InsertionContext context, LookupElement item) {
    final Document document = context.getDocument();
    final int tail = context.getTailOffset();
    final CharSequence text = document.getCharsSequence();
    // Parentheses are added at the document end or before any character other than an opening
    // parenthesis.
    if (tail >= text.length() || text.charAt(tail) != '(') {
      document.insertString(tail, "()");
    }
    // Either way tail + 1 is just past the opening parenthesis: after "rgb" at tail 3 the caret
    // goes to 4, inside "rgb()".
    context.getEditor().getCaretModel().moveToOffset(tail + 1);
  }
}
