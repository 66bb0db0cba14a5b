// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.spellchecker;

/** Stand-in for com.intellij.spellchecker.BundledDictionaryProvider: only what this project calls, see stubs/README.md. */
public interface BundledDictionaryProvider {
  /**
   * Null default; abstract in IntelliJ.
   */
  default String[] getBundledDictionaries() { return null; }
}
