// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.inline;

import com.intellij.refactoring.BaseRefactoringProcessor;

/** Stand-in for com.intellij.refactoring.inline.InlineOptionsDialog: only what this project calls, see stubs/README.md. */
public class InlineOptionsDialog {
  public Object myInvokedOnReference;
  public void setTitle(String p0) { }
  public void init() { }
  public <R> R getProject() { return null; }
  public <R> R isInlineThisOnly() { return null; }
  public void invokeRefactoring(BaseRefactoringProcessor p0) { }
}
