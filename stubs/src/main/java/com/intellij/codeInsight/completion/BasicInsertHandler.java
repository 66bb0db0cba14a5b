// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

/** Stand-in for com.intellij.codeInsight.completion.BasicInsertHandler: only what this project calls, see stubs/README.md. */
public class BasicInsertHandler<T> {
  public void handleInsert(InsertionContext p0, T p1) { }
  public static class RubyLookupElement {
  }
}
