// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.HighlighterColors: only what this project calls, see stubs/README.md. */
public class HighlighterColors {
  public static final Object BAD_CHARACTER = null;
  public static final Object TEXT = null;
}
