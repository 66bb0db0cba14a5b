package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.EditorModificationUtil: only what this project calls, see stubs/README.md. */
public class EditorModificationUtil {
  /**
   * Inserts nothing here; the platform types the text at the caret.
   */
  public static void insertStringAtCaret(Editor p0, String p1) { }
  public static int insertStringAtCaret(Editor editor, String text, boolean toProcessOverwriteMode, boolean toMoveCaret) { return 0; }
  public static void deleteSelectedText(Editor editor) { }
}
