/*
 * Creates find-usages handlers for SQL definitions only. Each handler, besides the definition
 * itself, reports as secondary elements whatever SqlImplUtil.getReferencedElements returns for
 * that definition, minus the definition, so those elements are searched too.
 */
package com.intellij.sql;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesHandlerFactory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class SqlFindUsagesHandlerFactory extends FindUsagesHandlerFactory {
  public boolean canFindUsages(@NotNull PsiElement element) {
    // A null argument is rejected with IllegalArgumentException instead of being answered.
    if (element == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesHandlerFactory.canFindUsages must not be null");
    }
    // createFindUsagesHandler applies the same SqlDefinition test and returns null for anything
    // else.
    return element instanceof SqlDefinition;
  }

  public FindUsagesHandler createFindUsagesHandler(@NotNull final PsiElement psiElement, boolean forHighlightUsages) {
    if (psiElement == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFindUsagesHandlerFactory.createFindUsagesHandler must not be null");
    }
    if (psiElement instanceof SqlDefinition) {
      return new FindUsagesHandler(psiElement) {
        @NotNull
        public PsiElement[] getSecondaryElements() {
          final SqlDefinition d = (SqlDefinition)psiElement;
          final Collection<PsiElement> res = SqlImplUtil.getReferencedElements(d);
          // The definition is dropped from the collection so it is not listed both as primary and
          // as secondary element.
          res.remove(psiElement);
          // An empty collection maps to the shared empty array instead of a new one.
          final PsiElement[] resArray = res.isEmpty() ? PsiElement.EMPTY_ARRAY : PsiUtilBase.toPsiElementArray(res);
          if (resArray == null) {
            throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFindUsagesHandlerFactory$1.getSecondaryElements must not return null");
          }
          return resArray;
        }
      };
    }
    return null;
  }
}
