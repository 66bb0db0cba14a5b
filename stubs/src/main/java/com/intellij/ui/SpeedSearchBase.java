package com.intellij.ui;

/** Stand-in for com.intellij.ui.SpeedSearchBase: the stand-in host installs no speed search, so none is ever active. */
public class SpeedSearchBase {
  public static boolean hasActiveSpeedSearch(javax.swing.JComponent component) { return false; }
}
