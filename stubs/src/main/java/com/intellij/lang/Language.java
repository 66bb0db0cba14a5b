// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

/** Stand-in for com.intellij.lang.Language: only what this project calls, see stubs/README.md. */
public interface Language {
  static Language findLanguageByID(String p0) { return null; }
  default <R> R getAssociatedFileType() { return null; }
}
