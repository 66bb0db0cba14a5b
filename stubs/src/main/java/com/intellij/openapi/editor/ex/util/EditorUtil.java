package com.intellij.openapi.editor.ex.util;

/** Stand-in for com.intellij.openapi.editor.ex.util.EditorUtil: only what this project calls, see stubs/README.md. */
public class EditorUtil {
  /** Whether the wheel event asks to change the font size: with the platform's menu modifier (Ctrl, or Cmd on macOS). */
  public static boolean isChangeFontSize(java.awt.event.MouseWheelEvent e) {
    return e.getScrollType() == java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL
           && (System.getProperty("os.name", "").startsWith("Mac") ? e.isMetaDown() : e.isControlDown());
  }
}
