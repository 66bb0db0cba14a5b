package com.intellij.ui;

/** Stand-in for com.intellij.ui.JBColor: a colour with a variant for the dark look and feel (the stand-in host shows the light one). */
public class JBColor extends java.awt.Color {
  public static final java.awt.Color GRAY = java.awt.Color.GRAY;
  public static final java.awt.Color RED = java.awt.Color.RED;
  public static final java.awt.Color DARK_GRAY = java.awt.Color.DARK_GRAY;
  /** The look and feel's panel background. */
  public static final java.awt.Color background = java.awt.Color.WHITE;
  /** The look and feel's text colour. */
  public static final java.awt.Color foreground = java.awt.Color.BLACK;

  /**
   * The dark colour is ignored here; IntelliJ's JBColor switches to it under a dark theme.
   */
  public JBColor(java.awt.Color regular, java.awt.Color dark) {
    super(regular.getRGB(), true);
  }

  public JBColor(int rgb, int darkRgb) {
    super(rgb);
  }
}
