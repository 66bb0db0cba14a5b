package com.intellij.codeInsight.completion.util;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;

/**
 * Stand-in for com.intellij.codeInsight.completion.util.ParenthesesInsertHandler: adds "()" after a
 * completed call. The stand-in editor keeps no document, so the handler only tells whether the
 * call takes parameters (the caret would go between the parentheses).
 */
public abstract class ParenthesesInsertHandler<T extends LookupElement> implements InsertHandler<T> {
  public static final ParenthesesInsertHandler<LookupElement> NO_PARAMETERS = new ParenthesesInsertHandler<LookupElement>() {
    @Override
    protected boolean placeCaretInsideParentheses(InsertionContext context, LookupElement item) {
      return false;
    }
  };

  public static final ParenthesesInsertHandler<LookupElement> WITH_PARAMETERS = new ParenthesesInsertHandler<LookupElement>() {
    @Override
    protected boolean placeCaretInsideParentheses(InsertionContext context, LookupElement item) {
      return true;
    }
  };

  protected abstract boolean placeCaretInsideParentheses(InsertionContext context, T item);

  @Override
  public void handleInsert(InsertionContext context, T item) {
    // The answer is dropped and no text changes; IntelliJ inserts the parentheses and places the
    // caret by it.
    placeCaretInsideParentheses(context, item);
  }
}
