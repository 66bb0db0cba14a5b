/*
 * Enables find usages for every database element, and when the element's delegate is a PSI element
 * it returns a handler that also searches that delegate as a secondary element. Otherwise it
 * returns null, so this factory provides no handler.
 */
package com.intellij.persistence.database.psi;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesHandlerFactory;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class DbFindUsagesHandlerFactory extends FindUsagesHandlerFactory {

  public boolean canFindUsages(@NotNull PsiElement element) {
    return element instanceof DbElement;
  }

  public FindUsagesHandler createFindUsagesHandler(@NotNull PsiElement element, boolean forHighlightUsages) {
    if (element instanceof DbElement) {
      final Object d = ((DbElement)element).getDelegate();
      if (d instanceof PsiElement) {
        return new FindUsagesHandler(element) {

          @NotNull
          public PsiElement[] getSecondaryElements() {
            return new PsiElement[]{(PsiElement)d};
          }
        };
      }
    }
    return null;
  }

}
