package com.intellij.openapi.ui.popup;

/** Stand-in for com.intellij.openapi.ui.popup.JBPopup: only what this project calls, see stubs/README.md. */
public class JBPopup {
  public void showInFocusCenter() { }
}
