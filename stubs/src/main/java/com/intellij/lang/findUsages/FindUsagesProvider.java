// Stand-in for the host's com.intellij.lang.findUsages.FindUsagesProvider.
package com.intellij.lang.findUsages;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.lang.findUsages.FindUsagesProvider: which elements of a language have usages, and how they are named (extension point lang.findUsagesProvider). */
public interface FindUsagesProvider {
  boolean canFindUsagesFor(PsiElement element);

  /** The element's kind as the usages view names it, e.g. "variable". */
  String getType(PsiElement element);

  String getDescriptiveName(PsiElement element);

  String getNodeText(PsiElement element, boolean useFullName);
}
