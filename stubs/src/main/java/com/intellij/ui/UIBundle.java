package com.intellij.ui;

/** Stand-in for com.intellij.ui.UIBundle: only what this project calls, see stubs/README.md. */
public class UIBundle {
  /** The host's message of the key; the stand-in gives the key itself. */
  public static String message(String key, Object... params) { return key; }
}
