// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.CodeInsightColors: only what this project calls, see stubs/README.md. */
public class CodeInsightColors {
  public static final Object NOT_USED_ELEMENT_ATTRIBUTES = null;
}
