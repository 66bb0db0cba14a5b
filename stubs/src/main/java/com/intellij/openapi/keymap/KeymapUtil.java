package com.intellij.openapi.keymap;

/** Stand-in for com.intellij.openapi.keymap.KeymapUtil: only what this project calls, see stubs/README.md. */
public class KeymapUtil {
  /**
   * Always empty, as for unbound actions.
   */
  public static String getFirstKeyboardShortcutText(com.intellij.openapi.actionSystem.AnAction action) { return ""; }
  public static String getShortcutText(com.intellij.openapi.actionSystem.Shortcut shortcut) { return String.valueOf(shortcut); }
}
