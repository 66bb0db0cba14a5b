package com.intellij.find.findUsages;

import com.intellij.psi.PsiElement;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.Processor;

/** Stand-in for com.intellij.find.findUsages.FindUsagesHandler: finds an element's usages for the find usages action. */
public class FindUsagesHandler {
  /** Each reference to the element in the project, as a usage, until the processor says stop; false when it did. */
  public boolean processElementUsages(PsiElement element, Processor<UsageInfo> processor, FindUsagesOptions options) {
    for (com.intellij.psi.PsiReference reference : com.intellij.psi.search.searches.ReferencesSearch.search(element, null)) {
      if (!processor.process(new UsageInfo(reference))) return false;
    }
    return true;
  }
  private PsiElement myPsiElement;
  public FindUsagesHandler() { }
  protected FindUsagesHandler(PsiElement psiElement) { myPsiElement = psiElement; }
  public PsiElement getPsiElement() { return myPsiElement; }
  public PsiElement[] getSecondaryElements() { return new PsiElement[0]; }
}
