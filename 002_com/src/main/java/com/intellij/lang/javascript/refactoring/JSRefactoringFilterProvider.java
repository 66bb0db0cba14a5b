/*
 * Lets each JavaScript dialect register a provider through the language extension point and ask it
 * whether a refactoring class may run.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.LanguageExtension;

/**
 * Tells which JavaScript refactorings a language (a JavaScript dialect) allows; a language without
 * its own provider gets DEFAULT_INSTANCE, which allows all.
 */
public class JSRefactoringFilterProvider {
  public static final LanguageExtension<JSRefactoringFilterProvider> INSTANCE =
    new LanguageExtension<JSRefactoringFilterProvider>("JavaScript.refactoringFilterProvider");
  public static final JSRefactoringFilterProvider DEFAULT_INSTANCE = new JSRefactoringFilterProvider();

  /** Whether the refactoring (or editing action) of the class is enabled. */
  public boolean isRefactoringEnabled(Class refactoringClass) {
    // The base provider allows every refactoring class it is asked about.
    return true;
  }
}
