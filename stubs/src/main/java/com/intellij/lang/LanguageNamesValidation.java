package com.intellij.lang;

import com.intellij.lang.refactoring.NamesValidator;

/** Stand-in for com.intellij.lang.LanguageNamesValidation: the names validator registered for each language. */
public class LanguageNamesValidation extends LanguageExtension<NamesValidator> {
  public static final LanguageNamesValidation INSTANCE = new LanguageNamesValidation();

  private LanguageNamesValidation() {
    super("com.intellij.lang.namesValidator");
  }
}
