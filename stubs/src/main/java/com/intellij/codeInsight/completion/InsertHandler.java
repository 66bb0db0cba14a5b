// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;

/** Stand-in for com.intellij.codeInsight.completion.InsertHandler: only what this project calls, see stubs/README.md. */
public interface InsertHandler<T> {
  default void handleInsert(InsertionContext p0, LookupElementDecorator<LookupElement> p1) { }
  default void handleInsert(InsertionContext p0, T p1) { }
  default void moveCaretRelatively(int p0, int p1, boolean p2, boolean p3, boolean p4) { }
}
