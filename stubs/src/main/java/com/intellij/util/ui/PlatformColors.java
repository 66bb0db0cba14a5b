package com.intellij.util.ui;

import java.awt.Color;

/** Stand-in for com.intellij.util.ui.PlatformColors: the platform's standard colours. */
public class PlatformColors {
  public static final Color BLUE = new Color(0x589df6);
}
