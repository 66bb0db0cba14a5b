package com.intellij.ui;

/** Stand-in for com.intellij.ui.LightColors: only what this project calls, see stubs/README.md. */
public class LightColors {
  public static final java.awt.Color YELLOW = new java.awt.Color(0xffffcc);
}
