package com.intellij.ui;

import java.awt.Color;

/** Stand-in for com.intellij.ui.Gray: shades of grey by their level, Gray._235 = rgb(235, 235, 235). */
public class Gray extends Color {
  private Gray(int level) {
    super(level, level, level);
  }

  public static final Gray _0 = new Gray(0);
  public static final Gray _235 = new Gray(235);
  public static final Gray _245 = new Gray(245);
}
