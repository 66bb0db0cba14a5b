// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.LanguageExtension: only what this project calls, see stubs/README.md. */
public class LanguageExtension<T> {
  public LanguageExtension() {}
  public LanguageExtension(String p0) {}
  public void forLanguage(Object p0) { }
}
