/*
 * Marks database table and column elements as open to rename and accepts every proposed new name
 * for them, so this validator never blocks a rename of those elements.
 */
package com.intellij.persistence.database;

import com.intellij.patterns.ElementPattern;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.StandardPatterns;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenameInputValidator;
import com.intellij.util.ProcessingContext;

public class DatabaseRenameInputValidator implements RenameInputValidator {

  public ElementPattern<? extends PsiElement> getPattern() {
    return StandardPatterns.or(PlatformPatterns.psiElement(DbTableElement.class), PlatformPatterns.psiElement(DbColumnElement.class));
  }

  /**
   * Returns true for any new name, element and context, including an empty name.
   */
  public boolean isInputValid(String newName, PsiElement element, ProcessingContext context) {
    return true;
  }
}
