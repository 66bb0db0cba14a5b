package com.intellij.lang;

import com.intellij.lang.refactoring.RefactoringSupportProvider;

/** Stand-in for com.intellij.lang.LanguageRefactoringSupport: the refactoring support of each language (lang.refactoringSupport). */
public class LanguageRefactoringSupport extends LanguageExtension<RefactoringSupportProvider> {
  public static final LanguageRefactoringSupport INSTANCE = new LanguageRefactoringSupport();

  private LanguageRefactoringSupport() {
    super("com.intellij.lang.refactoringSupport");
  }
}
