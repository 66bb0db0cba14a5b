package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

/** Stand-in for com.intellij.codeInsight.completion.BasicInsertHandler: only what this project calls, see stubs/README.md. */
public class BasicInsertHandler<T extends LookupElement> implements InsertHandler<T> {
  public void handleInsert(InsertionContext p0, T p1) { }
}
