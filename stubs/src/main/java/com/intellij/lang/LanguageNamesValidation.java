// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.LanguageNamesValidation: only what this project calls, see stubs/README.md. */
public class LanguageNamesValidation {
  public static final Object INSTANCE = null;
}
