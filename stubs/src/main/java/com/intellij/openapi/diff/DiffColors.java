package com.intellij.openapi.diff;

/** Stand-in for com.intellij.openapi.diff.DiffColors: only what this project calls, see stubs/README.md. */
public class DiffColors {
  public static final com.intellij.openapi.editor.colors.TextAttributesKey DIFF_INSERTED =
    com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey("DIFF_INSERTED",
      new com.intellij.openapi.editor.markup.TextAttributes(null, new java.awt.Color(0xBAEEBA), null, null, 0));
  public static final com.intellij.openapi.editor.colors.TextAttributesKey DIFF_MODIFIED =
    com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey("DIFF_MODIFIED",
      new com.intellij.openapi.editor.markup.TextAttributes(null, new java.awt.Color(0xBCCFF9), null, null, 0));
  public static final com.intellij.openapi.editor.colors.TextAttributesKey DIFF_DELETED =
    com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey("DIFF_DELETED",
      new com.intellij.openapi.editor.markup.TextAttributes(null, new java.awt.Color(0xCBCBCB), null, null, 0));
}
