package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Processor;

/** Stand-in for com.intellij.find.findUsages.FindUsagesHandler: only what this project calls, see stubs/README.md. */
public class FindUsagesHandler {
  public boolean processElementUsages(PsiElement p0, Processor<UsageInfo> p1, FindUsagesOptions p2) { return false; }
  private PsiElement myPsiElement;
  public FindUsagesHandler() { }
  protected FindUsagesHandler(PsiElement psiElement) { myPsiElement = psiElement; }
  public PsiElement getPsiElement() { return myPsiElement; }
  public PsiElement[] getSecondaryElements() { return new PsiElement[0]; }
}
