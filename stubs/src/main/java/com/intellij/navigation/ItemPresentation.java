package com.intellij.navigation;

import javax.swing.Icon;

/** Stand-in for com.intellij.navigation.ItemPresentation: how an item shows in lists and trees. */
public interface ItemPresentation {
  /**
   * Defaults to null in this stub; in the platform it is abstract.
   */
  default Icon getIcon(boolean unused) { return null; }
  default String getPresentableText() { return null; }
  default String getLocationString() { return null; }
}
