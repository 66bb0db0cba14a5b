package com.intellij.refactoring.rename;

import com.intellij.usageView.UsageInfo;
import com.intellij.usages.UsageView;

/** Stand-in for com.intellij.refactoring.rename.RenameProcessor: only what this project calls, see stubs/README.md. */
public class RenameProcessor extends com.intellij.refactoring.BaseRefactoringProcessor {
  public RenameProcessor() { }
  public RenameProcessor(com.intellij.openapi.project.Project project, com.intellij.psi.PsiElement element, String newName, boolean isSearchInComments, boolean isSearchTextOccurrences) { super(project); }
  /**
   * Empty in this stub, so nothing is renamed. IntelliJ's processor renames the element and its
   * usages here.
   */
  protected void execute(UsageInfo[] p0) { }
  protected void addDoRefactoringAction(UsageView p0, Runnable p1, String p2) { }
}
