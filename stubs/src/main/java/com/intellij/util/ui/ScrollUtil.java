package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.ScrollUtil: scrolls a component so that a rectangle of it shows. */
public class ScrollUtil {
  public enum ScrollBias { FIRST, LAST, CENTER, UNCHANGED }

  public static void scroll(javax.swing.JComponent component, java.awt.Rectangle bounds, ScrollBias horizontal, ScrollBias vertical) {
    // Both bias arguments are ignored here; the platform positions the rectangle by them.
    if (component != null && bounds != null) component.scrollRectToVisible(bounds);
  }
}
