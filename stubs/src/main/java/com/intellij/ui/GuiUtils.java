package com.intellij.ui;

import java.awt.Component;
import java.awt.Container;

/** Stand-in for com.intellij.ui.GuiUtils: helpers for Swing components. */
public class GuiUtils {
  /** Enables or disables the components and everything inside them. */
  public static void enableChildren(boolean enabled, Component... components) {
    for (Component component : components) {
      component.setEnabled(enabled);
      if (component instanceof Container) {
        enableChildren(enabled, ((Container)component).getComponents());
      }
    }
  }
}
