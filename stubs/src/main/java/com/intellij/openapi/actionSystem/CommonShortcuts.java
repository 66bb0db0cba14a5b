package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.CommonShortcuts: only what this project calls, see stubs/README.md. */
public class CommonShortcuts {
  /** F4, the shortcut of Jump to Source. */
  public static ShortcutSet getEditSource() {
    // A fixed F4 here; the platform reads the keymap.
    return new CustomShortcutSet(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
  }
}
