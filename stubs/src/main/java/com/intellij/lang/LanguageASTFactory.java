// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.LanguageASTFactory: only what this project calls, see stubs/README.md. */
public class LanguageASTFactory {
  public static final Object INSTANCE = null;
}
