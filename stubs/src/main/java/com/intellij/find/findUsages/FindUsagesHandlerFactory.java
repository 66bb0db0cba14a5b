package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.find.findUsages.FindUsagesHandlerFactory: only what this project calls, see stubs/README.md. */
public class FindUsagesHandlerFactory {
  /**
   * Abstract in the IDE, fixed here.
   */
  public FindUsagesHandler createFindUsagesHandler(PsiElement p0, boolean p1) { return null; }
  public boolean canFindUsages(PsiElement p0) { return false; }
}
