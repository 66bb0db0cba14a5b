package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.ValidationInfo: only what this project calls, see stubs/README.md. */
public class ValidationInfo {
  public final String message;
  public final javax.swing.JComponent component;
  public ValidationInfo(String message, javax.swing.JComponent component) { this.message = message; this.component = component; }
  public ValidationInfo(String message) { this(message, null); }
}
