package com.intellij.ide.ui;

/** Stand-in for com.intellij.ide.ui.UISettings: the look settings of the application. */
public class UISettings {
  private static final UISettings ourInstance = new UISettings();
  public static UISettings getInstance() { return ourInstance; }
  public boolean SHOW_NAVIGATION_BAR = true;
  public boolean SHOW_MEMORY_INDICATOR = true;
  /** Tells the windows the settings changed (the stand-in has no windows). */
  public void fireUISettingsChanged() { }
}
