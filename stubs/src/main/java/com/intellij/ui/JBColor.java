package com.intellij.ui;

/** Stand-in for com.intellij.ui.JBColor: only what this project calls, see stubs/README.md. */
public class JBColor {
  public static final java.awt.Color GRAY = java.awt.Color.GRAY;
  public static final java.awt.Color RED = java.awt.Color.RED;
  public static final java.awt.Color DARK_GRAY = java.awt.Color.DARK_GRAY;
}
