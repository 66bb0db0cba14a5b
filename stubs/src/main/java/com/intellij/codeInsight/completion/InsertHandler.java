package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

/** Stand-in for com.intellij.codeInsight.completion.InsertHandler: what a chosen lookup element does after insertion. */
public interface InsertHandler<T extends LookupElement> {
  void handleInsert(InsertionContext context, T item);
}
