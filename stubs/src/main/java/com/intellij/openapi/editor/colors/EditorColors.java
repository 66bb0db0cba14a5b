// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.EditorColors: only what this project calls, see stubs/README.md. */
public class EditorColors {
  public static final Object CARET_ROW_COLOR = null;
}
