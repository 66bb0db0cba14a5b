// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.rename;

import com.intellij.usageView.UsageInfo;
import com.intellij.usages.UsageView;

/** Stand-in for com.intellij.refactoring.rename.RenameProcessor: only what this project calls, see stubs/README.md. */
public class RenameProcessor {
  protected void execute(UsageInfo[] p0) { }
  protected void addDoRefactoringAction(UsageView p0, Runnable p1, String p2) { }
  public <R> R getCommandName() { return null; }
}
