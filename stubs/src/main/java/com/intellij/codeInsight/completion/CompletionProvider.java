// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.codeInsight.completion.CompletionProvider: only what this project calls, see stubs/README.md. */
public class CompletionProvider<T> {
  public Object kSELF;
  public Object kSUPER;
  public Object kNIL;
  public Object kTRUE;
  public Object kFALSE;
  public Object kWHEN;
  public Object kELSE;
  public Object kELSIF;
  public Object kIN;
  public Object kRETRY;
  public Object kTHEN;
  public Object kDO;
  public Object kEND;
  protected void addCompletions(T p0, ProcessingContext p1, CompletionResultSet p2) { }
  public <R> R getActionShortcut(String p0) { return null; }
  public <R> R getContainingFile() { return null; }
}
