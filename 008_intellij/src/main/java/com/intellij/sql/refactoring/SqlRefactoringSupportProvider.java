/*
 * Offers in-place rename only when the element being renamed is an SQL definition, whatever the
 * context element is.
 */
package com.intellij.sql.refactoring;

import com.intellij.lang.refactoring.RefactoringSupportProvider;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlDefinition;

public class SqlRefactoringSupportProvider extends RefactoringSupportProvider {
  @Override
  public boolean isMemberInplaceRenameAvailable(PsiElement element, PsiElement context) {
    return element instanceof SqlDefinition;
  }
}
