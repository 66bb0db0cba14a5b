package com.intellij.lang;

/** Stand-in for com.intellij.lang.StdLanguages: only what this project calls, see stubs/README.md. */
public class StdLanguages {
  /** Plain text. */
  public static final Language TEXT = new Language("TEXT") {};
}
