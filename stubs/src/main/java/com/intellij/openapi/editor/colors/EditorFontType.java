package com.intellij.openapi.editor.colors;

/** Stand-in for com.intellij.openapi.editor.colors.EditorFontType: the styles of the editor font. */
public enum EditorFontType {
  PLAIN, BOLD, ITALIC, BOLD_ITALIC, CONSOLE_PLAIN, CONSOLE_BOLD, CONSOLE_ITALIC, CONSOLE_BOLD_ITALIC
}
