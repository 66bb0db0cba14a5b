package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.GraphicsUtil: only what this project calls, see stubs/README.md. */
public class GraphicsUtil {
  /** Turns on anti-aliased text and shapes. */
  public static void setupAntialiasing(java.awt.Graphics g) {
    if (!(g instanceof java.awt.Graphics2D)) return;
    ((java.awt.Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
    ((java.awt.Graphics2D)g).setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }
}
